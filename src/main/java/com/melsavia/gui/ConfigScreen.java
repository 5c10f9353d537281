/*
 * Builds a three-page settings screen whose buttons read and write fields of the shared mod config
 * object directly, saving it after each change. The layout method adds the widgets for the current
 * page, then adds the HUD editor, page navigation and Done buttons that appear on every page. The
 * render method draws the title, mod status, page heading and hotkey hints over them. Toggle,
 * cycle and filter-mode buttons relabel themselves in place, while the delay control and the page
 * arrows clear and rebuild the whole layout so labels computed at build time are refreshed.
 * Closing saves once more and returns to the parent screen.
 */
package com.melsavia.gui;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Config screen with a fixed 3-page layout:
 *   Page 1: Vault Settings
 *   Page 2: Mace Settings
 *   Page 3: Elytra Mace Settings
 * <p>
 * All settings bind to live ModConfig and persist on toggle.
 */
public class ConfigScreen extends class_437 {
    /**
     * Screen shown again when this one closes, so closing returns the user to where they came
     * from.
     */
    private final class_437 parent;
    /**
     * Holds the mod's own config object, not a copy, so every setter lambda edits the live
     * settings.
     */
    private final ModConfig cfg;
    /**
     * Index into the page name, title and colour arrays. The arrow buttons keep it in 0..2 with
     * modular arithmetic, and it survives rebuilds because only the widgets are cleared.
     */
    private int currentPage = 0; // 0 = Vault, 1 = Mace, 2 = Elytra

    private static final int TOTAL_PAGES = 3;

    /**
     * The title given to the superclass is plain text; the render method draws a separate
     * decorated title.
     */
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Mace & Vault Settings"));
        this.parent = parent;
        this.cfg = MelsaViaMod.config;
    }

    @Override
    protected void method_25426() {
        // Every row is 260 wide and 20 tall, spaced 22 apart. leftX centres the column: a 480-wide
        // screen gives (480 - 260) / 2 = 110.
        int btnW = 260;
        int btnH = 20;
        int gap = 2;
        int leftX = (this.field_22789 - btnW) / 2;
        // Rows start just below the page heading, which the render method draws at y 38.
        int y = 50;

        if (currentPage == 0) {
            // ===== VAULT SETTINGS PAGE (Page 1/3) =====
            addToggle(leftX, y, btnW, btnH, "Auto Vault Click", () -> cfg.autoVaultClick, v -> cfg.autoVaultClick = v);
            // Each row advances y by btnH + gap, so row n (counting from 0) sits at 50 + 22n.
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Click Ominous Vaults", () -> cfg.autoClickOminousVaults, v -> cfg.autoClickOminousVaults = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Click Regular Vaults", () -> cfg.autoClickRegularVaults, v -> cfg.autoClickRegularVaults = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Heavy Core Alert", () -> cfg.heavyCoreAlert, v -> cfg.heavyCoreAlert = v);
            y += btnH + gap;
            // Stepping past 30 wraps back to 5. See addCycle for stored values that are not in the
            // list.
            addCycle(leftX, y, btnW, btnH, "Scan Range", () -> cfg.scanRange, v -> cfg.scanRange = v, new int[]{5, 10, 15, 20, 25, 30});
            y += btnH + gap;
            // Delay control
            addDelayControl(leftX, y, btnW, btnH);
            y += btnH + gap;
            // Filter mode cycle
            addFilterModeButton(leftX, y, btnW, btnH);
            y += btnH + gap;
            // Edit filter list button
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("📋 Edit Item Filter List (" + cfg.filteredItems.size() + " items)").method_27692(class_124.field_1075),
                    btn -> this.field_22787.method_1507(new ItemFilterScreen(this))
            ).method_46434(leftX, y, btnW, btnH).method_46431());
            y += btnH + gap;
            // Debug mode
            addToggle(leftX, y, btnW, btnH, "🔧 Debug Mode", () -> cfg.debugMode, v -> cfg.debugMode = v);
            y += btnH + gap;
        } else if (currentPage == 1) {
            // ===== MACE SETTINGS PAGE (Page 2/3) =====
            addToggle(leftX, y, btnW, btnH, "Auto-Equip Mace", () -> cfg.autoEquipMace, v -> cfg.autoEquipMace = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Fall Distance HUD", () -> cfg.fallDistanceHud, v -> cfg.fallDistanceHud = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Show Damage Estimate", () -> cfg.showDamageEstimate, v -> cfg.showDamageEstimate = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Smash Assist", () -> cfg.smashAssist, v -> cfg.smashAssist = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Auto-Attack (risky!)", () -> cfg.autoAttack, v -> cfg.autoAttack = v);
            y += btnH + gap;
            addCycle(leftX, y, btnW, btnH, "Auto-Attack Delay (ticks)", () -> cfg.autoAttackDelay, v -> cfg.autoAttackDelay = v, new int[]{1, 2, 3, 5, 10, 15, 20});
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Wind Charge Boost", () -> cfg.windChargeBoost, v -> cfg.windChargeBoost = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Safe Landing Warning", () -> cfg.safeLandingWarning, v -> cfg.safeLandingWarning = v);
            y += btnH + gap;
            // Min equip fall height setting
            addCycle(leftX, y, btnW, btnH, "Min Equip Fall Height", () -> cfg.minEquipFallHeight, v -> cfg.minEquipFallHeight = v, new int[]{2, 3, 4, 5, 8, 10, 15});
            y += btnH + gap;
            // Mace info panel toggle
            addToggle(leftX, y, btnW, btnH, "Show Mace Info Panel", () -> cfg.showMaceInfo, v -> cfg.showMaceInfo = v);
            y += btnH + gap;
        } else if (currentPage == 2) {
            // ===== ELYTRA MACE PAGE (Page 3/3) =====
            addToggle(leftX, y, btnW, btnH, "Elytra Features", () -> cfg.elytraEnabled, v -> cfg.elytraEnabled = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Auto-Equip Mace When Diving", () -> cfg.elytraAutoEquipMace, v -> cfg.elytraAutoEquipMace = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Speed HUD", () -> cfg.elytraSpeedHud, v -> cfg.elytraSpeedHud = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Dive Bomb Assist", () -> cfg.elytraDiveBomb, v -> cfg.elytraDiveBomb = v);
            y += btnH + gap;
            // Auto-attack while diving
            addToggle(leftX, y, btnW, btnH, "Auto-Attack While Diving", () -> cfg.elytraAutoAttack, v -> cfg.elytraAutoAttack = v);
            y += btnH + gap;
            addCycle(leftX, y, btnW, btnH, "Dive Attack Delay (ticks)", () -> cfg.elytraAttackDelay, v -> cfg.elytraAttackDelay = v, new int[]{1, 2, 3, 5, 10, 15, 20});
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Pull-Up Warning", () -> cfg.elytraPullUpWarning, v -> cfg.elytraPullUpWarning = v);
            y += btnH + gap;
            addCycle(leftX, y, btnW, btnH, "Pull-Up Warning Height", () -> cfg.elytraPullUpHeight, v -> cfg.elytraPullUpHeight = v, new int[]{3, 5, 8, 10, 15, 20});
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Swap Elytra↔Chestplate", () -> cfg.elytraSwapChestplate, v -> cfg.elytraSwapChestplate = v);
            y += btnH + gap;
            addToggle(leftX, y, btnW, btnH, "Damage Estimate HUD", () -> cfg.elytraDamageHud, v -> cfg.elytraDamageHud = v);
            y += btnH + gap;
        }

        // HUD Position Editor button (on every page)
        int hudBtnY = this.field_22790 - 74;
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("🖱 Edit HUD Positions").method_27692(class_124.field_1076),
                btn -> this.field_22787.method_1507(new HudPositionScreen(this))
        ).method_46434(leftX, hudBtnY, btnW, btnH).method_46431());

        // Page navigation buttons at bottom
        int navY = this.field_22790 - 50;
        // With a 260-wide row, thirdW is (260 - 12) / 3 = 82. Measured from leftX, Prev spans
        // 0–82, the indicator spans 86–172 and Next spans 172–254.
        int thirdW = (btnW - 12) / 3;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("◀ Prev"), btn -> {
            // Adding TOTAL_PAGES before the modulus keeps the result non-negative, so page 0 goes
            // to (0 - 1 + 3) % 3 = 2 instead of -1.
            currentPage = (currentPage - 1 + TOTAL_PAGES) % TOTAL_PAGES;
            // A rebuild is required because the page rows and the indicator label are only created
            // during layout.
            this.rebuild();
        }).method_46434(leftX, navY, thirdW, btnH).method_46431());

        // Indexed by currentPage, so the order must match the page branches above.
        String[] pageNames = {"Vault", "Mace", "Elytra"};
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470(pageNames[currentPage] + " (" + (currentPage + 1) + "/" + TOTAL_PAGES + ")"),
                btn -> { /* no-op page indicator */ }
        ).method_46434(leftX + thirdW + 4, navY, thirdW + 4, btnH).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Next ▶"), btn -> {
            // The last page wraps to the first: (2 + 1) % 3 = 0.
            currentPage = (currentPage + 1) % TOTAL_PAGES;
            this.rebuild();
        }).method_46434(leftX + (thirdW + 4) * 2, navY, thirdW, btnH).method_46431());

        // Done button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(leftX, navY + btnH + 4, btnW, btnH).method_46431());
    }

    /**
     * Draws only text. Every widget comes from the layout method.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Called first so the text drawn afterwards paints over the background and widgets.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Title
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("⚔ Mace & Vault Settings ⚔").method_27695(class_124.field_1065, class_124.field_1067),
                this.field_22789 / 2, 8, 0xFFFFFF);

        // Status line
        boolean on = cfg.modEnabled;
        // Reads the enabled flag every frame, so the status follows changes made outside this
        // screen.
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("Mod: " + (on ? "ENABLED" : "DISABLED")).method_27692(on ? class_124.field_1060 : class_124.field_1061),
                this.field_22789 / 2, 22, 0xFFFFFF);

        // Hotkey instructions
        String keyGui = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getOpenGuiKey());
        String keyTog = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getToggleKey());
        String keyWind = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getWindBoostKey());
        String keyDive = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getElytraDiveKey());
        // Key names are looked up on every frame, so a rebound key shows up without a rebuild.
        ctx.method_27534(this.field_22793,
                class_2561.method_43470("[" + keyGui + "] GUI  [" + keyTog + "] Toggle  [" + keyWind + "] Wind  [" + keyDive + "] Dive")
                        .method_27692(class_124.field_1063),
                this.field_22789 / 2, this.field_22790 - 10, 0x666666);

        // Page title with color coding
        String[] pageTitles = {
                "── Vault Settings (1/" + TOTAL_PAGES + ") ──",
                "── Mace Settings (2/" + TOTAL_PAGES + ") ──",
                "── Elytra Mace (3/" + TOTAL_PAGES + ") ──"
        };
        // Both arrays have one entry per page and are indexed by currentPage, which the arrows
        // keep in 0..2.
        class_124[] pageColors = {class_124.field_1054, class_124.field_1076, class_124.field_1075};
        ctx.method_27534(this.field_22793,
                class_2561.method_43470(pageTitles[currentPage]).method_27692(pageColors[currentPage]),
                this.field_22789 / 2, 38, 0xFFFFFF);
    }

    /**
     * Splits one row width into minus, label and plus buttons. With totalW 260 the middle button
     * takes 260 - 30 - 30 - 4 = 196, leaving a 2-pixel gap on each side.
     */
    private void addDelayControl(int x, int y, int totalW, int h) {
        int minusBtnW = 30;
        int plusBtnW = 30;
        int middleW = totalW - minusBtnW - plusBtnW - 4;

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("−").method_27695(class_124.field_1061, class_124.field_1067),
                btn -> {
                    // The value is clamped at 1 here and at 10 in the plus button, matching the
                    // ten-cell bar. Each change is saved and the layout is rebuilt, because
                    // delayDisplayText builds the middle label only once.
                    cfg.vaultClickDelay = Math.max(1, cfg.vaultClickDelay - 1);
                    cfg.save();
                    this.rebuild();
                }
        ).method_46434(x, y, minusBtnW, h).method_46431());

        this.method_37063(class_4185.method_46430(
                delayDisplayText(),
                btn -> {
                    // Clicking the middle button resets the delay to 5
                    cfg.vaultClickDelay = 5;
                    cfg.save();
                    this.rebuild();
                }
        ).method_46434(x + minusBtnW + 2, y, middleW, h).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("+").method_27695(class_124.field_1060, class_124.field_1067),
                btn -> {
                    // Upper clamp, so pressing plus at 10 leaves the value at 10.
                    cfg.vaultClickDelay = Math.min(10, cfg.vaultClickDelay + 1);
                    cfg.save();
                    this.rebuild();
                }
        ).method_46434(x + minusBtnW + middleW + 4, y, plusBtnW, h).method_46431());
    }

    private class_2561 delayDisplayText() {
        int val = cfg.vaultClickDelay;
        // Divides by 20 to show seconds, so a delay of 5 shows as 0.25s.
        double seconds = val / 20.0;

        StringBuilder bar = new StringBuilder();
        // Draws one filled cell per unit of delay, up to ten cells. A delay of 4 gives four filled
        // cells followed by six empty ones.
        for (int i = 1; i <= 10; i++) {
            bar.append(i <= val ? "■" : "□");
        }

        // Three bands pick the format: 1–3, 4–6, and 7 or more.
        class_124 color = val <= 3 ? class_124.field_1060 :
                          val <= 6 ? class_124.field_1054 :
                          class_124.field_1061;

        return class_2561.method_43470("Delay: ").method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(bar + " ").method_27692(color))
                .method_10852(class_2561.method_43470(val + "/10 ").method_27695(color, class_124.field_1067))
                .method_10852(class_2561.method_43470("(" + String.format("%.2f", seconds) + "s)").method_27692(class_124.field_1080));
    }

    /**
     * Builds an ON/OFF button for one boolean field, reached only through the getter and setter
     * lambdas.
     */
    private void addToggle(int x, int y, int w, int h, String label, BoolGet get, BoolSet set) {
        this.method_37063(class_4185.method_46430(
                toggleText(label, get.get()),
                btn -> {
                    // Reads the current value through the getter instead of caching it, so the
                    // flip stays correct if the field changed elsewhere. The label is updated in
                    // place, so no rebuild is needed.
                    boolean nv = !get.get();
                    set.set(nv);
                    btn.method_25355(toggleText(label, nv));
                    cfg.save();
                }
        ).method_46434(x, y, w, h).method_46431());
    }

    /**
     * Builds a button that steps one int field through a fixed list of allowed values.
     */
    private void addCycle(int x, int y, int w, int h, String label, IntGet get, IntSet set, int[] values) {
        this.method_37063(class_4185.method_46430(
                cycleText(label, get.get()),
                btn -> {
                    // Looks up the current value's position in the list. If the value is not in
                    // the list, idx stays 0 and the click jumps to values[1]; a scan range of 12,
                    // for example, becomes 10.
                    int cur = get.get();
                    int idx = 0;
                    for (int i = 0; i < values.length; i++) {
                        if (values[i] == cur) { idx = i; break; }
                    }
                    // The modulus wraps the last entry back to the first, e.g. 20 becomes 1 in the
                    // seven-value delay lists.
                    int next = values[(idx + 1) % values.length];
                    set.set(next);
                    btn.method_25355(cycleText(label, next));
                    cfg.save();
                }
        ).method_46434(x, y, w, h).method_46431());
    }

    private void addFilterModeButton(int x, int y, int w, int h) {
        this.method_37063(class_4185.method_46430(
                filterModeText(),
                btn -> {
                    String next;
                    // Cycles DISABLED → WHITELIST → BLACKLIST → DISABLED, and any other stored
                    // string resets to DISABLED.
                    switch (cfg.vaultFilterMode) {
                        case "DISABLED" -> next = "WHITELIST";
                        case "WHITELIST" -> next = "BLACKLIST";
                        case "BLACKLIST" -> next = "DISABLED";
                        default -> next = "DISABLED";
                    }
                    cfg.vaultFilterMode = next;
                    // The label is recomputed after the assignment because filterModeText reads
                    // the field itself.
                    btn.method_25355(filterModeText());
                    cfg.save();
                }
        ).method_46434(x, y, w, h).method_46431());
    }

    /**
     * Appends ON or OFF to the label, each in its own format.
     */
    private static class_2561 toggleText(String l, boolean on) {
        return class_2561.method_43470(l + ": ").method_10852(
                class_2561.method_43470(on ? "ON" : "OFF").method_27692(on ? class_124.field_1060 : class_124.field_1061));
    }

    /**
     * Appends the number to the label in a single fixed format.
     */
    private static class_2561 cycleText(String l, int v) {
        return class_2561.method_43470(l + ": ").method_10852(
                class_2561.method_43470(String.valueOf(v)).method_27692(class_124.field_1075));
    }

    private class_2561 filterModeText() {
        // Any mode other than the two list modes, DISABLED included, gets the third format.
        class_124 c = switch (cfg.vaultFilterMode) {
            case "WHITELIST" -> class_124.field_1060;
            case "BLACKLIST" -> class_124.field_1061;
            default -> class_124.field_1080;
        };
        return class_2561.method_43470("Vault Filter Mode: ").method_10852(
                class_2561.method_43470(cfg.vaultFilterMode).method_27692(c));
    }

    private void rebuild() {
        // Removes the existing widgets before re-running the layout; otherwise the new buttons
        // would be added alongside the old ones.
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25419() {
        // Saves on close as well as after each click, so closing always writes the current
        // settings.
        cfg.save();
        // Switches screens only when a client reference is present.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() { return false; }

    /**
     * Single-method interfaces, so each row can take lambdas that read or write one config field.
     */
    private interface BoolGet { boolean get(); }
    private interface BoolSet { void set(boolean v); }
    private interface IntGet { int get(); }
    private interface IntSet { void set(int v); }
}
