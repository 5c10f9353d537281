/*
 * Tests the mace side: auto-equip by fall height with slot restore, the fall panel text and damage
 * bar, smash-assist targeting with timed auto-attacks, the wind-charge key and its cooldown, and
 * the damage formulas and enchantment readers. The slot assertions show the scene's mace in hotbar
 * slot 1 and its wind charge in slot 2.
 */
package com.melsavia;

import static com.melsavia.util.DamageCalculator.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class MaceTest extends GameTest {

    @Test
    void autoEquipsTheMaceFromMinEquipFallHeightAndRestoresTheSlotOnLanding() {
        // A fall of 2 is below the default minEquipFallHeight of 3; a fall of 3 reaches it.
        fall(78, 2);
        tick(1);
        assertEquals(0, selectedSlot());
        fall(77, 3);
        tick(1);
        assertEquals(1, selectedSlot());
        land();
        tick(1);
        assertEquals(0, selectedSlot());

        // The wind key selects the charge in slot 2. Landing after the next fall must still
        // restore slot 0.
        press(66);
        assertEquals(2, selectedSlot());
        fall(76, 4);
        tick(1);
        assertEquals(1, selectedSlot());
        land();
        tick(1);
        assertEquals(0, selectedSlot(), "the slot from before the wind boost, not the wind charge's");
    }

    @Test
    void fallPanelShowsDistanceDamageMissAndLethalWarning() throws Exception {
        // A 12-block fall with Density 3 gives 6 + 22 + 4 + 18 = 50. The player's own fall damage
        // is 12 - 3 = 9, shown as 5 hearts.
        fall(72, 12);
        tick(1);
        String hud = frame();
        assertTrue(hud.contains("⬇ Fall: 12.0 blocks"));
        assertTrue(hud.contains("⚔ DMG: ~50 (25♥)"));
        assertTrue(hud.contains("☠ Miss: 9 (5♥)"));
        assertTrue(Main.frame(mc).fills.stream().anyMatch(f -> Arrays.equals(f, new int[]{720, 257, 781, 263, 0xFFFF5555})),
                "the damage bar is half full at 50 damage");
        assertFalse(frame("LETHAL").contains("LETHAL"));

        // Health equal to the 9-point fall damage brings up the lethal warning.
        player.health = 9;
        tick(1);
        assertTrue(frame("LETHAL").contains("⚠ LETHAL FALL — HIT SOMETHING! ⚠"));
    }

    @Test
    void smashAssistNamesTheTargetBelowAndAttacksOncePerDelayWhenCharged() throws Exception {
        // Auto-attack is off by default, so only the target line shows, at 4 m.
        fall(69, 11);
        tick(1);
        String hud = frame();
        assertTrue(hud.contains("⎯▶ Zombie (4.0m)"));
        assertFalse(hud.contains("IN RANGE"));
        assertTrue(actions.attacked.isEmpty(), "auto-attack is off by default");

        cfg().autoAttack = true;
        fall(68, 12);
        tick(1);
        assertEquals(1, actions.attacked.size());
        assertEquals("⚔ Smash! ~50 dmg (25♥)", player.actionBar.get(0));
        assertTrue(frame().contains("✦ IN RANGE — SMASH! ✦"));
        tick(1);
        assertEquals(1, actions.attacked.size());
        tick(1);
        assertEquals(2, actions.attacked.size());

        // At half charge no attack happens for four ticks, even though the cooldown has run out.
        player.attackCharge = 0.5f;
        tick(4);
        assertEquals(2, actions.attacked.size());
        // Back at 72 the target is beyond the 3-block reach despite full charge.
        fall(72, 12);
        player.attackCharge = 1;
        tick(1);
        assertEquals(2, actions.attacked.size(), "out of reach");
    }

    @Test
    void windKeyUsesAHotbarWindChargeWithA20TickCooldown() {
        press(66);
        assertEquals(List.of(class_1802.field_49098), actions.usedItems);
        assertEquals("💨 Wind Boost!", player.actionBar.get(0));
        assertEquals(2, selectedSlot());
        // Within the 20-tick cooldown the second press does nothing; the third press, 20 ticks
        // after the first, uses another charge.
        press(66);
        tick(18);
        assertEquals(1, actions.usedItems.size());
        press(66);
        assertEquals(2, actions.usedItems.size());

        // Emptying slot 2 leaves no charge in the hotbar, so the key only reports that.
        give(2, class_1799.field_8037);
        tick(20);
        press(66);
        assertEquals(2, actions.usedItems.size());
        assertEquals("[MelsaVia] No Wind Charges in hotbar!", player.actionBar.get(player.actionBar.size() - 1));
    }

    @Test
    void damageRulesBandsDensityFallFloorAndEnchantLevels() {
        // A 1.5-block fall adds nothing even with Density 3. The next lines check each band edge,
        // Density scaling, the 3-block fall floor and reading levels by id.
        assertEquals(6, smashDamage(1.5f, 3));
        assertEquals(6 + 4 * 2, smashDamage(2, 0));
        assertEquals(6 + 12, smashDamage(3, 0));
        assertEquals(6 + 12 + 2 * 5, smashDamage(8, 0));
        assertEquals(6 + 22 + 2, smashDamage(10, 0));
        assertEquals(6 + 22 + 2 + 0.5 * 2 * 10, smashDamage(10, 2));
        assertEquals(0, fallDamage(2));
        assertEquals(0, fallDamage(3));
        assertEquals(1, fallDamage(3.2f));

        class_1799 mace = stack(MACE);
        mace.method_58657().add("minecraft:wind_burst", 2);
        mace.method_58657().add("minecraft:breach", 4);
        assertEquals(List.of(0, 2, 4), List.of(getDensity(mace), getWindBurst(mace), getBreach(mace)));
        assertEquals(0, getDensity(class_1799.field_8037));
    }
}
