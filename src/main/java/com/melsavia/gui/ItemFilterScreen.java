/*
 * Edits cfg.filteredItems, a list of item ID strings, with a text field, per-row remove buttons, a
 * paged view and a grid of preset quick-add buttons. method_25426 builds every widget from the
 * list's contents and scrollOffset. Each button changes the list, saves cfg at once, then calls
 * rebuild, which clears the widgets and runs method_25426 again, so labels, rows and scroll
 * buttons match the new state. method_25394 draws item names beside the remove buttons with the
 * same row arithmetic, so the two methods must agree on list position and row height.
 * cfg.vaultFilterMode is only displayed here, never changed.
 */
package com.melsavia.gui;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Item filter editor.
 * Manages the whitelist / blacklist of item IDs used when auto-clicking vaults.
 *
 * Supports:
 *  - Adding items by typing their namespace ID (e.g. "minecraft:heavy_core")
 *  - Removing items with the ✕ button next to each row
 *  - Quick-adding common items
 *  - Scroll through the list with arrow buttons or mouse wheel
 */
public class ItemFilterScreen extends class_437 {

    /**
     * Screen shown again by method_25419.
     */
    private final class_437 parent;
    private final ModConfig cfg;

    private class_342 itemInput;
    /**
     * Index of the first list row shown; the scroll buttons move it a page at a time, the wheel
     * one row, and removals may pull it back. Both method_25426 and method_25394 read it.
     */
    private int scrollOffset = 0;

    /**
     * Six rows of 22 px each; this also fixes where the scroll buttons and quick-add grid start,
     * however short the list is.
     */
    private static final int ITEMS_PER_PAGE = 6;

    // Common preset items for the quick-add grid: {label, item ID}
    private static final String[][] QUICK_ITEMS = {
        {"Heavy Core",   "minecraft:heavy_core"},
        {"Ench. G. Apple", "minecraft:enchanted_golden_apple"},
        {"Diamond Block", "minecraft:diamond_block"},
        {"Emerald Block", "minecraft:emerald_block"},
        {"Gold Block",    "minecraft:gold_block"},
        {"Iron Block",    "minecraft:iron_block"},
        {"Mace",          "minecraft:mace"},
        {"Trident",       "minecraft:trident"},
        {"Flow Banner",   "minecraft:flow_banner_pattern"},
        {"Flow Trim",     "minecraft:flow_armor_trim_smithing_template"},
        {"Bolt Trim",     "minecraft:bolt_armor_trim_smithing_template"},
        {"Ominous Bottle","minecraft:ominous_bottle"},
        {"Golden Apple",  "minecraft:golden_apple"},
        {"Diamond",       "minecraft:diamond"},
        {"Emerald",       "minecraft:emerald"},
        {"Wind Charge",   "minecraft:wind_charge"},
    };

    public ItemFilterScreen(class_437 parent) {
        super(class_2561.method_43470("Item Filter Editor"));
        this.parent = parent;
        // The shared config object is edited in place; no separate copy of the list is kept.
        this.cfg = MelsaViaMod.config;
    }

    @Override
    protected void method_25426() {
        // leftX is centre minus 140, so the 210 px input, the 30 px add button and the 60 px Clear
        // All, with 4 px gaps, span leftX to leftX + 308.
        int centerX = this.field_22789 / 2;
        int leftX = centerX - 140;
        int btnH = 20;
        int gap = 2;
        int inputY = 44;

        // Item name input field
        itemInput = new class_342(this.field_22793, leftX, inputY, 210, btnH, class_2561.method_43470("Item ID"));
        itemInput.method_1880(100);
        itemInput.method_47404(class_2561.method_43470("minecraft:heavy_core").method_27692(class_124.field_1063));
        this.method_37063(itemInput);

        // Add button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("+").method_27695(class_124.field_1060, class_124.field_1067),
            btn -> addItemFromInput()
        ).method_46434(leftX + 214, inputY, 30, btnH).method_46431());

        // Clear button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Clear All").method_27692(class_124.field_1061),
            btn -> {
                cfg.filteredItems.clear();
                // The offset is reset so the empty first page is shown.
                scrollOffset = 0;
                cfg.save();
                rebuild();
            }
        ).method_46434(leftX + 248, inputY, 60, btnH).method_46431());

        // ── Item list (with remove buttons) ─────────────────────────────────
        int listY = inputY + btnH + 12;
        // items is the live config list, not a snapshot.
        List<String> items = cfg.filteredItems;
        // With 8 items and offset 6, maxIdx = min(8, 12) = 8, so rows 6 and 7 get buttons.
        int maxIdx = Math.min(items.size(), scrollOffset + ITEMS_PER_PAGE);

        for (int i = scrollOffset; i < maxIdx; i++) {
            // Each button keeps its own copy of the index.
            final int idx = i;
            // With offset 6, item 7 lands at 76 + 1 * 22 = 98.
            int rowY = listY + (i - scrollOffset) * (btnH + gap);

            // Remove button ✕
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("✕").method_27692(class_124.field_1061),
                btn -> {
                    // The index is checked again when clicked, in case the list shrank.
                    if (idx < cfg.filteredItems.size()) {
                        cfg.filteredItems.remove(idx);
                        // If the offset now points at or past the end, it moves back to the last
                        // full page; with 7 items at offset 6, removing the last one gives size 6,
                        // and 6 >= 6 sets the offset to max(0, 0) = 0.
                        if (scrollOffset > 0 && scrollOffset >= cfg.filteredItems.size()) {
                            scrollOffset = Math.max(0, cfg.filteredItems.size() - ITEMS_PER_PAGE);
                        }
                        cfg.save();
                        rebuild();
                    }
                }
            ).method_46434(leftX, rowY, 20, btnH).method_46431());
        }

        // Scroll buttons
        int scrollBtnY = listY + ITEMS_PER_PAGE * (btnH + gap) + 4;
        // Shown only when rows are hidden above; it moves up a whole page, clamped at 0.
        if (scrollOffset > 0) {
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("▲ Scroll Up"),
                btn -> { scrollOffset = Math.max(0, scrollOffset - ITEMS_PER_PAGE); rebuild(); }
            ).method_46434(leftX, scrollBtnY, 130, btnH).method_46431());
        }
        // Shown only when rows remain below, so adding a page here always leaves the offset inside
        // the list.
        if (scrollOffset + ITEMS_PER_PAGE < items.size()) {
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("▼ Scroll Down"),
                btn -> { scrollOffset += ITEMS_PER_PAGE; rebuild(); }
            ).method_46434(leftX + 140, scrollBtnY, 130, btnH).method_46431());
        }

        // Common preset items quick-add grid
        int quickY = scrollBtnY + btnH + 16;
        // Three columns of 85 px with 2 px gaps; the 16 presets fill six rows, the last holding
        // one button.
        int qBtnW = 85, qBtnH = 16, qGap = 2;
        int cols = 3;
        for (int i = 0; i < QUICK_ITEMS.length; i++) {
            final String[] qi = QUICK_ITEMS[i];
            int col = i % cols, row = i / cols;
            int qx = leftX + col * (qBtnW + qGap);
            int qy = quickY + row * (qBtnH + qGap);
            // Presets are laid out row by row, so on a short screen the loop stops at the first
            // row that would pass 30 px above the bottom, and later presets are not offered.
            if (qy + qBtnH > this.field_22790 - 30) break; // off screen
            // The label marks presets already in the list; the click handler checks again.
            boolean alreadyAdded = cfg.filteredItems.contains(qi[1]);
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470((alreadyAdded ? "✔ " : "+ ") + qi[0])
                    .method_27692(alreadyAdded ? class_124.field_1080 : class_124.field_1068),
                btn -> {
                    // Presets already present are not added twice.
                    if (!cfg.filteredItems.contains(qi[1])) {
                        cfg.filteredItems.add(qi[1]);
                        cfg.save();
                        rebuild();
                    }
                }
            ).method_46434(qx, qy, qBtnW, qBtnH).method_46431());
        }

        // Done button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Done"), btn -> method_25419()
        ).method_46434(centerX - 50, this.field_22790 - 26, 100, btnH).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        // The same layout values as method_25426 are recomputed so text lines up with the buttons.
        int centerX = this.field_22789 / 2;
        int leftX = centerX - 140;

        // Title
        ctx.method_27534(field_22793,
            class_2561.method_43470("📋 Item Filter Editor")
                .method_27695(class_124.field_1065, class_124.field_1067),
            centerX, 8, 0xFFFFFF);

        // Mode label
        String modeStr = cfg.vaultFilterMode;
        // Any mode value other than the two named is shown in grey with the disabled hint.
        class_124 modeColor = switch (modeStr) {
            case "WHITELIST" -> class_124.field_1060;
            case "BLACKLIST" -> class_124.field_1061;
            default          -> class_124.field_1080;
        };
        ctx.method_27534(field_22793,
            class_2561.method_43470("Mode: ").method_10852(class_2561.method_43470(modeStr).method_27695(modeColor, class_124.field_1067)),
            centerX, 22, 0xFFFFFF);

        // Hint text based on mode
        String hint = switch (modeStr) {
            case "WHITELIST" -> "Only auto-click vaults showing these items:";
            case "BLACKLIST" -> "Skip vaults showing these items:";
            default          -> "Filter is DISABLED — all vaults will be clicked";
        };
        ctx.method_27534(field_22793,
            class_2561.method_43470(hint).method_27692(class_124.field_1080),
            centerX, 34, 0xAAAAAA);

        // Item list rows
        int listY = 76;
        // listY 76 must equal inputY + btnH + 12 in method_25426 (44 + 20 + 12), or names drift
        // away from their ✕ buttons.
        int btnH = 20, gap = 2;
        List<String> items = cfg.filteredItems;
        int maxIdx = Math.min(items.size(), scrollOffset + ITEMS_PER_PAGE);
        for (int i = scrollOffset; i < maxIdx; i++) {
            int rowY = listY + (i - scrollOffset) * (btnH + gap);
            String itemId = items.get(i);
            // Display a stripped version of the ID (remove minecraft: prefix for readability)
            String display = itemId.replace("minecraft:", "");
            // Numbers are one-based across pages, so the first row after scrolling to offset 6
            // shows 7; the replace removes every "minecraft:" in the ID, not only a leading one.
            ctx.method_27535(field_22793,
                class_2561.method_43470((i + 1) + ".").method_27692(class_124.field_1080),
                leftX + 24, rowY + 6, 0x999999);
            ctx.method_27535(field_22793,
                class_2561.method_43470(display).method_27692(class_124.field_1068),
                leftX + 40, rowY + 6, 0xFFFFFF);
        }
        // Drawn over the empty list area when there is nothing to show.
        if (items.isEmpty()) {
            ctx.method_27534(field_22793,
                class_2561.method_43470("No items in filter list").method_27692(class_124.field_1063),
                centerX, listY + 30, 0x666666);
        }

        // Item count
        int scrollBtnY = listY + ITEMS_PER_PAGE * (btnH + gap) + 4;
        // scrollBtnY is 76 + 6 * 22 + 4 = 212, so the total sits at 202, just above the scroll
        // buttons.
        ctx.method_27534(field_22793,
            class_2561.method_43470("Total: " + items.size() + " items").method_27692(class_124.field_1080),
            centerX, scrollBtnY - 10, 0xAAAAAA);

        // Quick-add section header
        int quickY = scrollBtnY + btnH + 4;
        // The header is drawn at 236, 12 px above the grid, which method_25426 starts at
        // scrollBtnY + btnH + 16 = 248.
        ctx.method_27535(field_22793,
            class_2561.method_43470("── Quick Add Common Items ──").method_27692(class_124.field_1062),
            leftX, quickY, 0x55AAAA);
    }

    /**
     * Input is trimmed and lowercased, and a namespace is added if there is none, so " Heavy_Core"
     * becomes "minecraft:heavy_core"; a duplicate is not added, but the field is still cleared and
     * the widgets rebuilt.
     */
    private void addItemFromInput() {
        String raw = itemInput.method_1882().trim().toLowerCase();
        if (raw.isEmpty()) return;
        // Auto-add "minecraft:" namespace if none specified
        String itemId = raw.contains(":") ? raw : "minecraft:" + raw;
        if (!cfg.filteredItems.contains(itemId)) {
            cfg.filteredItems.add(itemId);
            cfg.save();
        }
        itemInput.method_1852("");
        rebuild();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter adds the typed ID only while the input field has focus; otherwise the key goes to
        // the superclass.
        if (keyCode == 257 && itemInput.method_25370()) { // Enter
            addItemFromInput();
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // The wheel scrolls one row per event, unlike the page-sized buttons, and stops at either
        // end of the list.
        if (verticalAmount > 0 && scrollOffset > 0) {
            scrollOffset--;
            rebuild();
            return true;
        } else if (verticalAmount < 0 && scrollOffset + ITEMS_PER_PAGE < cfg.filteredItems.size()) {
            scrollOffset++;
            rebuild();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    private void rebuild() {
        // Widgets are cleared first so method_25426 doesn't add duplicates; this also makes a new,
        // empty input field, so text typed but not added is lost.
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25419() {
        // Each edit has already saved cfg; saving again on close costs nothing extra for the user.
        cfg.save();
        // The parent is restored only when a client reference is present.
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() { return false; }
}
