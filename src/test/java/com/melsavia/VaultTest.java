/*
 * Checks the vault and heavy core features on a scene scripted through GameTest. Each test places
 * vault blocks with a displayed item in the client world, points the hit result at them, puts
 * items into inventory slots and advances ticks. Results are read from the recorded used blocks,
 * chat lines, action-bar lines, sounds and drawn frame. Filter mode, filter list, delay and
 * switches are set directly on cfg() between ticks and take effect on the ticks that follow.
 */
package com.melsavia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_9199;
import net.minecraft.class_9206;

import org.junit.jupiter.api.Test;

class VaultTest extends GameTest {
    private final class_2338 vaultPos = new class_2338(0, 65, 3);

    /** The player looks at a vault of that kind and state showing that item (none when null). */
    private void lookAtVault(boolean ominous, class_9206 vaultState, net.minecraft.class_1792 shown) {
        // Both properties of the vault's default state are replaced by name; with() keeps the
        // state as it is for a name the block lacks.
        class_2680 state = class_2246.field_48851.method_9564().with("vault_state", vaultState).with("ominous", ominous);
        mc.field_1687.method_8501(vaultPos, state);
        class_9199 vault = new class_9199(vaultPos, state);
        // The empty stack stands for a vault with no displayed item, which shows as "(not
        // detected)" unless an earlier item was cached.
        vault.method_56735().method_56790(shown == null ? class_1799.field_8037 : stack(shown));
        mc.field_1687.method_8438(vault);
        mc.field_1765 = new class_3965(vaultPos);
    }

    /**
     * Every vault click is recorded as a used block, so this count is the number of clicks so far.
     */
    private int clicks() { return actions.usedBlocks.size(); }

    @Test
    void heavyCoreOnTheGroundAlertsOnceWithDistanceSoundAndFlash() throws Exception {
        land();
        tick(1);
        // The core lies 3 blocks away at block 3, 65, 0; 300 more ticks add no chat line, so each
        // core on the ground is announced once.
        assertEquals(List.of("⚡ HEAVY CORE ON GROUND! ⚡", "  📍 Distance: 3.0 blocks | Pos: 3, 65, 0"), player.chat);
        assertEquals(List.of(class_3417.field_15195), player.sounds);
        assertTrue(frame("HEAVY CORE").contains("⚡ HEAVY CORE DETECTED ⚡"));
        tick(300);
        assertEquals(2, player.chat.size());
    }

    @Test
    void heavyCoresGainedInTheInventoryAlertWithTheCount() {
        // Slot 9 holds one core before the first tick, so it sets the baseline; adding 2 in slot 5
        // then reports +2 and a total of 3.
        give(9, stack(class_1802.field_49813));
        tick(1);
        assertTrue(player.chat.isEmpty(), "cores already held are the baseline");
        give(5, new class_1799(class_1802.field_49813, 2));
        tick(1);
        assertEquals(List.of("⚡ HEAVY CORE OBTAINED! ⚡ (+2)", "  🎒 Total: 3"), player.chat);
        assertEquals(1, player.sounds.size());
    }

    @Test
    void clicksAnActiveVaultWithItsKeyThenWaitsTheDelay() throws Exception {
        give(20, stack(class_1802.field_47315));
        lookAtVault(false, class_9206.ACTIVE, class_1802.field_8477);
        tick(1);
        assertEquals(List.of(vaultPos), actions.usedBlocks);
        assertEquals("🔑 Vault clicked! diamond [SharedData]", player.actionBar.get(0));
        String hud = frame();
        assertTrue(hud.contains("§fVault: §ediamond §8[SharedData]"));
        assertTrue(hud.contains("§7Filter: OFF — clicking any"));
        // With the default delay, the second click comes 6 ticks after the first: the next 5 ticks
        // give no click and the sixth gives one.
        tick(5);
        assertEquals(1, clicks());
        tick(1);
        assertEquals(2, clicks());

        // Debug mode adds chat lines naming where the item came from and how the filter decided,
        // plus a Via line on the HUD.
        cfg().debugMode = true;
        tick(6);
        assertTrue(player.chat.containsAll(List.of("[Debug] SharedData: minecraft:diamond",
                "[Debug] Filter: DISABLED | Item: minecraft:diamond | Result: §aPASS")));
        assertTrue(frame().contains("§8Via: SharedData | #1"));
    }

    @Test
    void whitelistClicksOnlyListedItemsAndBlacklistSkipsThem() throws Exception {
        // A delay of 1 keeps the waiting time out of the way, so each check below turns on the
        // filter alone.
        cfg().vaultClickDelay = 1;
        give(20, stack(class_1802.field_47315));
        lookAtVault(false, class_9206.ACTIVE, class_1802.field_8477);
        cfg().vaultFilterMode = "WHITELIST";
        cfg().filteredItems.add("minecraft:emerald");
        tick(1);
        assertEquals(0, clicks());
        assertTrue(frame().contains("§c✘§c SKIPPING"));

        // " Diamond " is stored as typed yet still lets diamond pass, so list entries are compared
        // trimmed, lower-cased and with the minecraft namespace added.
        cfg().filteredItems.add(" Diamond ");
        tick(1);
        assertEquals(1, clicks());

        cfg().vaultFilterMode = "BLACKLIST";
        tick(4);
        assertEquals(1, clicks());
        // Index 1 is " Diamond ", so only the emerald entry remains and the blacklist stops
        // blocking diamond.
        cfg().filteredItems.remove(1);
        tick(1);
        assertEquals(2, clicks());
    }

    @Test
    void unknownItemIsBlockedByTheListsAndTheLastSeenItemFillsIn() throws Exception {
        give(20, stack(class_1802.field_47315));
        cfg().vaultFilterMode = "BLACKLIST";
        // With no displayed item and nothing seen before, the item is unknown and blacklist mode
        // refuses it.
        lookAtVault(false, class_9206.ACTIVE, null);
        tick(1);
        assertEquals(0, clicks());
        assertTrue(frame().contains("§fVault: §e§c(not detected) §8[None]"));

        cfg().vaultFilterMode = "WHITELIST";
        cfg().filteredItems.add("diamond");
        // Seeing heavy_core once fills the cache, so the later empty vault reports heavy_core from
        // it; the whitelist still refuses it until heavy_core is listed.
        lookAtVault(false, class_9206.ACTIVE, class_1802.field_49813);
        tick(1);
        lookAtVault(false, class_9206.ACTIVE, null);
        tick(1);
        assertEquals(0, clicks());
        assertTrue(frame().contains("§fVault: §eheavy_core §8[Cache]"));
        cfg().filteredItems.add("heavy_core");
        tick(1);
        assertEquals("🔑 Vault clicked! heavy_core [Cache]", player.actionBar.get(0));

        cfg().vaultFilterMode = "DISABLED";
        tick(6);
        assertEquals(2, clicks(), "the click cleared the cache; DISABLED clicks an unknown item");
    }

    @Test
    void noClickWithoutTheKeyOnAnInactiveVaultOrWithItsKindSwitchedOff() {
        // With no key in the inventory nothing is clicked; then the ominous key placed in slot 20
        // is the wrong kind for a regular vault.
        lookAtVault(false, class_9206.ACTIVE, class_1802.field_8477);
        tick(1);
        give(20, stack(class_1802.field_50139));
        tick(1);
        assertEquals(0, clicks(), "an ominous key does not open a regular vault");

        // An inactive ominous vault is not clicked, and neither is an active one while its switch
        // is off; turning the switch back on gives a click on the next tick.
        lookAtVault(true, class_9206.INACTIVE, class_1802.field_8477);
        tick(1);
        cfg().autoClickOminousVaults = false;
        lookAtVault(true, class_9206.ACTIVE, class_1802.field_8477);
        tick(1);
        assertEquals(0, clicks());
        cfg().autoClickOminousVaults = true;
        tick(1);
        assertEquals(1, clicks());

        // A regular key and a regular vault are both present, but the regular switch is off, so 10
        // ticks add no click.
        give(21, stack(class_1802.field_47315));
        cfg().autoClickRegularVaults = false;
        lookAtVault(false, class_9206.ACTIVE, class_1802.field_8477);
        tick(10);
        assertEquals(1, clicks());
    }
}
