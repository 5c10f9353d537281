/*
 * Tests the entrypoint: the default keys and settings, that the tick and the HUD callback both
 * run, that saved settings survive a restart, that an unreadable file gives the defaults, that the
 * toggle key stops everything, and the info panel text.
 */
package com.melsavia;

import static org.junit.jupiter.api.Assertions.*;

import com.melsavia.config.ModConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class MelsaViaModTest extends GameTest {

    @Test
    void startRegistersKeysTickAndHudAndKeepsTheSavedConfig() throws Exception {
        MelsaViaMod mod = MelsaViaMod.INSTANCE;
        assertEquals("V G B X", String.join(" ", MelsaViaMod.getKeyName(mod.getOpenGuiKey()),
                MelsaViaMod.getKeyName(mod.getToggleKey()), MelsaViaMod.getKeyName(mod.getWindBoostKey()),
                MelsaViaMod.getKeyName(mod.getElytraDiveKey())));
        assertEquals(5, cfg().vaultClickDelay);
        assertEquals("DISABLED", cfg().vaultFilterMode);
        assertFalse(cfg().autoAttack);

        // An 8-block fall is enough for the tick to equip the mace and for the HUD to draw the
        // fall panel.
        fall(72, 8);
        tick(1);
        assertTrue(holding(MACE), "the tick runs the mace feature");
        assertTrue(frame().contains("⬇ Fall: 8.0 blocks"), "the HUD callback draws");

        cfg().scanRange = 25;
        cfg().filteredItems.add("minecraft:diamond");
        cfg().save();
        // restart loads the file that save just wrote, so the changed values come back.
        restart();
        assertEquals(25, cfg().scanRange);
        assertEquals("[minecraft:diamond]", cfg().filteredItems.toString());
    }

    @Test
    void unreadableConfigGivesTheDefaults() throws Exception {
        Files.writeString(Path.of("config", "melsavia.json"), "{ not json");
        assertEquals(new ModConfig().scanRange, ModConfig.load().scanRange);
        // fallInfoX is -1 in a default object, set by the constructor's resetHudPositions.
        assertEquals(-1, ModConfig.load().fallInfoX);
    }

    @Test
    void toggleKeyStopsEveryFeatureAndTheHud() throws Exception {
        press(71);
        assertFalse(cfg().modEnabled);
        assertEquals("[MelsaVia] Disabled", player.actionBar.get(0));
        assertFalse(ModConfig.load().modEnabled, "saved");

        // While disabled, falling neither equips the mace nor draws any HUD text.
        fall(72, 8);
        tick(1);
        assertFalse(holding(MACE));
        assertEquals("", frame());

        // The toggle runs before the features within the same tick, so the mace is already held
        // after this one press tick.
        press(71);
        assertTrue(cfg().modEnabled);
        assertTrue(holding(MACE));
        assertTrue(frame().contains("⬇ Fall: 8.0 blocks"));
    }

    @Test
    void infoPanelShowsMaceEnchantsFilterElytraAttackDelayDiveAndKeys() throws Exception {
        tick(1);
        String hud = frame();
        assertTrue(hud.contains("Mace: §e● In Hotbar"));
        assertTrue(hud.contains("§bDen III"));
        assertTrue(hud.contains("§7Filter: Off"));
        assertTrue(hud.contains("§8[V]GUI [G]Tog [B]W [X]D"));
        assertFalse(hud.contains("Atk:"));

        // Replacing slot 1 removes the only mace, so the panel reports it missing and shows no
        // enchantments.
        give(1, stack(class_1802.field_8477));
        give(38, stack(class_1802.field_8833));
        player.gliding = true;
        cfg().vaultFilterMode = "BLACKLIST";
        cfg().autoAttack = true;
        tick(1);
        hud = frame();
        assertTrue(hud.contains("Mace: §c✘ Not Found"));
        assertTrue(hud.contains("No enchants"));
        assertTrue(hud.contains("§cFilter: BL §b| Elytra ✔"));
        assertTrue(hud.contains("§6Atk: 2t"));
        assertTrue(hud.contains("§7Dive: OFF"));
    }
}
