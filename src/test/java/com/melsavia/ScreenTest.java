/*
 * Drives the settings screens through clicks, key presses, drags and wheel turns inside the game
 * session that GameTest runs, then checks widget labels, the text of the drawn frame and the saved
 * config. Each test begins on the settings screen that openSettings opens. Each change is expected
 * to reach the config file at once, so values are read back through cfg(), through
 * ModConfig.load() and after restart(). The HUD tests trace panel positions from their reset
 * defaults through a drag to the saved and drawn coordinates.
 */
package com.melsavia;

import static org.junit.jupiter.api.Assertions.*;

import com.melsavia.config.ModConfig;
import com.melsavia.gui.ConfigScreen;
import com.melsavia.gui.HudPositionScreen;
import com.melsavia.gui.ItemFilterScreen;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreenTest extends GameTest {

    /**
     * Runs before every test and fails it at once unless key 86 leaves the settings screen open,
     * so every test can rely on starting there.
     */
    @BeforeEach
    void openSettings() {
        press(86);
        assertInstanceOf(ConfigScreen.class, mc.field_1755);
    }

    /**
     * Calls the open screen's three mouse handlers in order: at the start point, at the end point
     * with the whole movement as one step, and at the end point again. For example, 20,20 to
     * 420,300 passes a delta of 400,280.
     */
    private void drag(int fromX, int fromY, int toX, int toY) {
        mc.field_1755.method_25402(fromX, fromY, 0);
        mc.field_1755.method_25403(toX, toY, 0, toX - fromX, toY - fromY);
        mc.field_1755.method_25406(toX, toY, 0);
    }

    private List<String> lines() throws Exception { return Arrays.asList(frame().split("\n")); }

    /** How many times a frame of the open screen darkened the background. */
    private long backgrounds() { return Main.frame(mc).fills.stream().filter(f -> f[4] == 0xC0101010).count(); }

    @Test
    void settingsPagesTogglesAndCyclesSaveAndSurviveARestart() throws Exception {
        // Each click must save straight away: load() reads the file, not the open screen.
        click("Auto Vault Click");
        assertEquals("Auto Vault Click: OFF", widget("Auto Vault Click").method_25369().getString());
        assertFalse(ModConfig.load().autoVaultClick, "saved at once");
        // One click takes Scan Range to 15, and the later clicks set Auto-Attack Delay to 3 and
        // Pull-Up Warning Height to 15, as the checks after restart() expect.
        click("Scan Range");
        click("Next ▶");
        assertTrue(lines().contains("── Mace Settings (2/3) ──"));
        assertEquals(1, backgrounds(), "the background is drawn once a frame");
        click("Auto-Attack (risky!)");
        click("Auto-Attack Delay");
        click("Next ▶");
        click("Pull-Up Warning Height");
        click("Next ▶");
        assertTrue(hasWidget("Auto Vault Click"), "Next wraps to the first page");
        click("◀ Prev");
        assertTrue(hasWidget("Elytra Features"), "Prev wraps to the last page");
        click("Done");
        assertNull(mc.field_1755);

        // Every value must come back from the saved file, so each check here proves a save made
        // during the clicks above.
        restart();
        assertFalse(cfg().autoVaultClick);
        assertEquals(15, cfg().scanRange);
        assertTrue(cfg().autoAttack);
        assertEquals(3, cfg().autoAttackDelay);
        assertEquals(15, cfg().elytraPullUpHeight);
    }

    @Test
    void vaultDelayStaysWithin1To10AndFilterModeCycles() {
        // These are more presses than the range needs, so the extra ones test the bounds: 12
        // presses from 1 would reach 13 without them and stop at 10 instead.
        for (int i = 0; i < 6; i++) click("−");
        assertEquals(1, cfg().vaultClickDelay);
        assertEquals("Delay: ■□□□□□□□□□ 1/10 (0.05s)", widget("Delay:").method_25369().getString());
        for (int i = 0; i < 12; i++) click("+");
        assertEquals(10, cfg().vaultClickDelay);
        // Clicking the label itself, not the − or + buttons, moves the delay from 10 to 5.
        click("Delay:");
        assertEquals(5, cfg().vaultClickDelay);

        // The third click returns the mode to DISABLED, so the cycle has three steps.
        click("Vault Filter Mode");
        assertEquals("WHITELIST", cfg().vaultFilterMode);
        click("Vault Filter Mode");
        assertEquals("BLACKLIST", cfg().vaultFilterMode);
        click("Vault Filter Mode");
        assertEquals("DISABLED", cfg().vaultFilterMode);
        key(256);
        assertNull(mc.field_1755, "Escape closes");
    }

    @Test
    void itemFilterAddsByPlusAndEnterRemovesQuickAddsAndClears() {
        click("📋 Edit Item Filter List");
        assertInstanceOf(ItemFilterScreen.class, mc.field_1755);
        assertEquals(1, backgrounds());
        // Each entry needs a fresh click on the Item ID box before typing. Input is trimmed and
        // lower-cased, and an ID without a namespace gets minecraft:, so "  Heavy_Core" becomes
        // minecraft:heavy_core and the later "heavy_core" is a duplicate.
        click("Item ID");
        type("  Heavy_Core");
        click("+");
        click("Item ID");
        type("mod:Thing");
        // Key 257 submits the typed ID just as the + button does.
        key(257);
        click("Item ID");
        type("heavy_core");
        key(257);
        click("Item ID");
        type("   ");
        click("+");
        assertEquals(List.of("minecraft:heavy_core", "mod:thing"), cfg().filteredItems, "no duplicate, blank ignored");

        // After a quick add, the button's label turns into a check mark because diamond is now in
        // the list.
        click("+ Diamond");
        assertTrue(hasWidget("✔ Diamond"));
        // The ✕ clicked here removes minecraft:heavy_core and keeps the order of the rest;
        // ModConfig.load() shows that the removal was saved.
        click("✕");
        assertEquals(List.of("mod:thing", "minecraft:diamond"), ModConfig.load().filteredItems);
        click("Clear All");
        assertTrue(cfg().filteredItems.isEmpty());
        click("Done");
        assertInstanceOf(ConfigScreen.class, mc.field_1755);
    }

    @Test
    void itemListScrollsByButtonsAndWheelWithinBounds() throws Exception {
        // Eight entries are more than fit at once, so the list opens at the top with no Scroll Up
        // button.
        cfg().filteredItems.addAll(List.of("a", "b", "c", "d", "e", "f", "g", "h"));
        click("📋 Edit Item Filter List");
        assertFalse(hasWidget("▲ Scroll Up"));
        // One press reaches the end: rows 7 and 8 show, row 1 is gone and Scroll Down disappears.
        click("▼ Scroll Down");
        assertTrue(lines().containsAll(List.of("7.", "8.")));
        assertFalse(lines().contains("1."));
        assertFalse(hasWidget("▼ Scroll Down"));
        // A negative wheel amount scrolls down and a positive one scrolls up; at either end a
        // further turn changes nothing.
        mc.field_1755.method_25401(400, 200, 0, -1);
        assertTrue(lines().contains("7."), "no scrolling past the last row");
        mc.field_1755.method_25401(400, 200, 0, 1);
        assertTrue(lines().contains("6."));
        click("▲ Scroll Up");
        assertTrue(lines().contains("1."));
        mc.field_1755.method_25401(400, 200, 0, 1);
        assertTrue(lines().contains("1."));
    }

    @Test
    void draggedHudPanelIsDrawnAtTheSavedPlace() throws Exception {
        click("🖱 Edit HUD Positions");
        assertInstanceOf(HudPositionScreen.class, mc.field_1755);
        assertEquals(1, backgrounds());
        drag(20, 20, 420, 300);
        click("Done");
        click("Done");
        // The panel starts at its reset position 5,5, so the drag's 400,280 moves it to 405,285.
        assertEquals(List.of(405, 285), List.of(cfg().maceInfoX, cfg().maceInfoY));

        restart();
        tick(1);
        class_332.Drawn mace = Main.frame(mc).texts.stream().filter(t -> t.text().startsWith("Mace:")).findFirst().orElseThrow();
        // The Mace text is drawn 4 pixels inside the panel corner on both axes, so 405,285 becomes
        // 409,289.
        assertEquals(List.of(409, 289), List.of(mace.x(), mace.y()));
    }

    @Test
    void hudPanelsClampSnapAndReset() {
        click("🖱 Edit HUD Positions");
        // The elytra panel starts at 701,5; moved by 190,590 it would leave the screen, so it is
        // held at 709,410.
        drag(710, 10, 900, 600);
        // The fall panel starts at 716,211; moved by −350,−205 it would land at 366,6, but it
        // snaps to 362,0.
        drag(720, 215, 370, 10);
        click("Done");
        assertEquals(List.of(709, 410), List.of(cfg().elytraHudX, cfg().elytraHudY), "clamped to the screen");
        assertEquals(List.of(362, 0), List.of(cfg().fallInfoX, cfg().fallInfoY), "snapped to the centre and the top");

        click("🖱 Edit HUD Positions");
        click("Reset All Positions");
        click("Done");
        assertEquals(List.of(5, 5, 701, 5, 716, 211), List.of(cfg().maceInfoX, cfg().maceInfoY,
                cfg().elytraHudX, cfg().elytraHudY, cfg().fallInfoX, cfg().fallInfoY));
    }
}
