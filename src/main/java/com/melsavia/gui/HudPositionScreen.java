/*
 * Lets the user move three HUD panels by dragging mock-up boxes, then writes their positions back
 * to the shared config. method_25426 copies positions from cfg into six int fields and adds Reset
 * and Done buttons. Where cfg holds -1, it uses defaults based on screen width or height instead.
 * method_25394 draws each box from those fields every frame. A left press inside a box records
 * which one is being dragged and where it was grabbed; drag events then move it with clamping and
 * snapping, and release ends the drag. method_25419 copies the fields into cfg, saves it and shows
 * the parent screen again.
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
 * Draggable HUD position editor.
 *
 * Each HUD panel has:
 * - A border whose color changes on hover and while dragging
 * - A body that can be clicked anywhere to pick up the panel
 * - Edge snapping (snaps to screen edges and center lines)
 * - Live coordinates shown at the bottom of the screen
 */
public class HudPositionScreen extends class_437 {

    /**
     * Screen shown again by method_25419 once the positions are saved.
     */
    private final class_437 parent;
    private final ModConfig cfg;

    // Panel dimensions (approximate for hit detection)
    private static final int MACE_W  = 160, MACE_H  = 70;
    /**
     * These sizes drive drawing, hit tests and clamping alike, so they define the editable box,
     * not the real HUD panel; sample lines that don't fit a box's height are dropped by drawPanel.
     */
    private static final int ELYTRA_W = 145, ELYTRA_H = 70;
    private static final int FALL_W   = 130, FALL_H   = 58;

    // Drag state
    private enum DragTarget { NONE, MACE_INFO, ELYTRA_HUD, FALL_INFO }
    /**
     * Only one panel can be dragged at a time; NONE makes drag and release events fall through to
     * the superclass.
     */
    private DragTarget dragging = DragTarget.NONE;
    /**
     * Gap between the grab point and the panel's top-left corner, kept so the panel doesn't jump
     * to the cursor; a press at (50,30) on a panel at (40,20) stores (10,10).
     */
    private int        dragOffsetX = 0, dragOffsetY = 0;

    // Current runtime positions (synced from config on open)
    private int maceX, maceY;
    private int elytraX, elytraY;
    /**
     * Working copies only: cfg is not touched until method_25419.
     */
    private int fallX, fallY;

    /**
     * Reads the shared MelsaViaMod.config, so positions written back on close go to that same
     * object.
     */
    public HudPositionScreen(class_437 parent) {
        super(class_2561.method_43470("Edit HUD Positions"));
        this.parent = parent;
        this.cfg = MelsaViaMod.config;
    }

    @Override
    protected void method_25426() {
        // The mace position is copied as stored, with no -1 default check like the elytra and fall
        // X values.
        maceX  = cfg.maceInfoX;   maceY  = cfg.maceInfoY;
        // Use actual screen-aware defaults if not set
        if (cfg.elytraHudX == -1) elytraX = this.field_22789 - ELYTRA_W - 8;
        else                       elytraX = cfg.elytraHudX;
        // Only elytra X is width-dependent; Y is always taken from cfg.
        elytraY = cfg.elytraHudY;
        // A -1 puts the panel 8 px from the right edge; a width of 480 gives 480 - 130 - 8 = 342.
        if (cfg.fallInfoX == -1)  fallX = this.field_22789  - FALL_W - 8;
        else                       fallX = cfg.fallInfoX;
        // A -1 centres the panel vertically; a height of 270 gives 135 - 29 = 106.
        if (cfg.fallInfoY == -1)  fallY = this.field_22790 / 2 - FALL_H / 2;
        else                       fallY = cfg.fallInfoY;

        // Reset button
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Reset All Positions").method_27692(class_124.field_1061),
            btn -> {
                // cfg restores its defaults, then elytra X and fall X/Y are recomputed from the
                // screen size in the same way as the -1 case above; nothing is saved until close.
                cfg.resetHudPositions();
                maceX  = cfg.maceInfoX;       maceY  = cfg.maceInfoY;
                elytraX = this.field_22789 - ELYTRA_W - 8;  elytraY = cfg.elytraHudY;
                fallX   = this.field_22789  - FALL_W - 8;
                fallY   = this.field_22790 / 2 - FALL_H / 2;
            }
        ).method_46434(this.field_22789 / 2 - 65, this.field_22790 - 50, 130, 20).method_46431());

        // Done closes through method_25419, so positions are saved the same way as on any other
        // close.
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Done"), btn -> this.method_25419()
        ).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 26, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The instructions, panels and coordinate line are drawn after the superclass pass, so
        // they appear over what it draws.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // ── Instructions ────────────────────────────────────────────────────
        ctx.method_27534(field_22793,
            class_2561.method_43470("🖱 Drag Panels to Move — Click & Drag").method_27695(class_124.field_1065, class_124.field_1067),
            this.field_22789 / 2, 8, 0xFFFFFF);
        ctx.method_27534(field_22793,
            class_2561.method_43470("Panels snap to screen edges").method_27692(class_124.field_1080),
            this.field_22789 / 2, 22, 0xAAAAAA);

        // ── Draw each panel ──────────────────────────────────────────────────
        drawPanel(ctx, maceX, maceY, MACE_W, MACE_H,
            "Mace Info Panel",
            dragging == DragTarget.MACE_INFO,
            isHovering(mouseX, mouseY, maceX, maceY, MACE_W, MACE_H),
            new String[]{
                "Mace: §a✔ Equipped",
                "§bDen III §aWB II",
                "§aFilter: Whitelist",
                "§6Atk Delay: 2t",
                "§8[V]GUI [G]Tog [B]W [X]D"
            });

        // The sample lines are fixed text that only shows roughly what each panel holds.
        drawPanel(ctx, elytraX, elytraY, ELYTRA_W, ELYTRA_H,
            "Elytra Speed Panel",
            dragging == DragTarget.ELYTRA_HUD,
            isHovering(mouseX, mouseY, elytraX, elytraY, ELYTRA_W, ELYTRA_H),
            new String[]{
                "🪂 Speed: 35.2 m/s",
                "Angle: ↓ 52°",
                "Ground: 23 blocks",
                "§7H:28.1 V:-21.4",
                "⚔ Dive DMG: ~84 (42♥)"
            });

        // The 58 px height fits three of these four lines: rows at y+16, y+27 and y+38 pass the
        // y+h-2 = y+56 limit, but the row at y+49 would end at y+59.
        drawPanel(ctx, fallX, fallY, FALL_W, FALL_H,
            "Fall Distance Panel",
            dragging == DragTarget.FALL_INFO,
            isHovering(mouseX, mouseY, fallX, fallY, FALL_W, FALL_H),
            new String[]{
                "⬇ Fall: 12.5 blocks",
                "⚔ DMG: ~48 (24♥)",
                "☠ Miss: 9 (4♥)",
                "§7[damage bar]"
            });

        // ── Coordinate display ───────────────────────────────────────────────
        ctx.method_27534(field_22793,
            class_2561.method_43470(String.format("Mace: %d,%d  |  Elytra: %d,%d  |  Fall: %d,%d",
                maceX, maceY, elytraX, elytraY, fallX, fallY)).method_27692(class_124.field_1063),
            this.field_22789 / 2, this.field_22790 - 62, 0x666666);
    }

    /**
     * Fills the box, draws a 1 px border as four strips inside its edges, then draws the title and
     * as many sample lines as fit; for each colour, dragging takes priority over hovering.
     */
    private void drawPanel(class_332 ctx, int x, int y, int w, int h,
                           String title, boolean isDragging, boolean isHovered,
                           String[] sampleLines) {
        // Background
        int bgColor = isDragging ? 0xCC004488 : isHovered ? 0xCC333333 : 0xCC000000;
        // The CC alpha byte makes the fill partly transparent, so the game behind stays visible.
        ctx.method_25294(x, y, x + w, y + h, bgColor);

        // Border
        int borderColor = isDragging ? 0xFF44AAFF : isHovered ? 0xFFFFFF55 : 0xFF888888;
        // The strips lie inside x..x+w and y..y+h, covering the outer pixels of the fill rather
        // than enlarging the box.
        ctx.method_25294(x,         y,         x + w,     y + 1,   borderColor); // top
        ctx.method_25294(x,         y + h - 1, x + w,     y + h,   borderColor); // bot
        ctx.method_25294(x,         y,         x + 1,     y + h,   borderColor); // left
        ctx.method_25294(x + w - 1, y,         x + w,     y + h,   borderColor); // right

        // Title bar
        ctx.method_27535(field_22793,
            class_2561.method_43470("≡ " + title).method_27692(
                isDragging ? class_124.field_1075 : class_124.field_1054),
            x + 4, y + 3, 0xFFFFFF);

        // Sample content
        int lineY = y + 16;
        for (String line : sampleLines) {
            // A line is drawn only if its 10 px ends at least 2 px above the bottom; for the 70 px
            // mace box, rows at +16, +27, +38 and +49 fit, but the fifth at +60 would end at +70 >
            // +68.
            if (lineY + 10 > y + h - 2) break;
            ctx.method_25303(field_22793, line, x + 4, lineY, 0xCCCCCC);
            lineY += 11;
        }

        // Hover hint
        if (isHovered && !isDragging) {
            // Shown only while the cursor is over the panel and no drag is active.
            ctx.method_25303(field_22793, "§e⇔ Click & drag to move",
                x + 4, y + h - 12, 0xFFFF55);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button starts a drag; panels are tested in mace, elytra, fall order, so
        // where boxes overlap the first match wins.
        if (button == 0) {
            int mx = (int) mouseX, my = (int) mouseY;
            if (isHovering(mx, my, maceX, maceY, MACE_W, MACE_H)) {
                dragging = DragTarget.MACE_INFO;
                dragOffsetX = mx - maceX;
                dragOffsetY = my - maceY;
                return true;
            } else if (isHovering(mx, my, elytraX, elytraY, ELYTRA_W, ELYTRA_H)) {
                dragging = DragTarget.ELYTRA_HUD;
                dragOffsetX = mx - elytraX;
                dragOffsetY = my - elytraY;
                return true;
            } else if (isHovering(mx, my, fallX, fallY, FALL_W, FALL_H)) {
                dragging = DragTarget.FALL_INFO;
                dragOffsetX = mx - fallX;
                dragOffsetY = my - fallY;
                return true;
            }
        }
        // Clicks outside every panel reach the superclass, which is how the Reset and Done buttons
        // get them; a panel lying over a button takes the click first.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (button == 0 && dragging != DragTarget.NONE) {
            // The cursor minus the stored grab offset keeps the grabbed point under the cursor.
            int newX = (int) mouseX - dragOffsetX;
            int newY = (int) mouseY - dragOffsetY;

            // Determine panel size
            int panelW = switch (dragging) {
                case MACE_INFO  -> MACE_W;
                case ELYTRA_HUD -> ELYTRA_W;
                case FALL_INFO  -> FALL_W;
                // Reached only for NONE, which the guard above excludes.
                default -> 0;
            };
            int panelH = switch (dragging) {
                case MACE_INFO  -> MACE_H;
                case ELYTRA_HUD -> ELYTRA_H;
                case FALL_INFO  -> FALL_H;
                default -> 0;
            };

            // Clamp to screen
            newX = Math.max(0, Math.min(this.field_22789  - panelW, newX));
            // Clamping keeps the whole box on screen; at width 480, a 160-wide panel can range
            // from x 0 to 320.
            newY = Math.max(0, Math.min(this.field_22790 - panelH, newY));

            // Snap to screen edges (within 8px)
            int snap = 8;
            // Positions within 8 px of an edge jump to it; x 5 becomes 0, and at width 480 a
            // 160-wide panel at x 315 (> 312) becomes 320.
            if (newX < snap)                        newX = 0;
            if (newY < snap)                        newY = 0;
            if (newX > this.field_22789 - panelW - snap)  newX = this.field_22789  - panelW;
            if (newY > this.field_22790 - panelH - snap) newY = this.field_22790 - panelH;

            // Snap to horizontal/vertical center
            int centerX = (this.field_22789 - panelW) / 2;
            // centerX centres the panel, e.g. (480 - 160) / 2 = 160, so x from 153 to 167 snaps to
            // it; being applied after the edge snap, it wins if both are in range.
            if (Math.abs(newX - centerX) < snap) newX = centerX;
            int centerY = (this.field_22790 - panelH) / 2;
            if (Math.abs(newY - centerY) < snap) newY = centerY;

            // Only the dragged panel's fields change; cfg still holds the old values.
            switch (dragging) {
                case MACE_INFO  -> { maceX  = newX; maceY  = newY; }
                case ELYTRA_HUD -> { elytraX = newX; elytraY = newY; }
                case FALL_INFO  -> { fallX   = newX; fallY   = newY; }
            }
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (button == 0 && dragging != DragTarget.NONE) {
            // Release just ends the drag; the panel keeps its last dragged position.
            dragging = DragTarget.NONE;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    private boolean isHovering(int mx, int my, int x, int y, int w, int h) {
        // Bounds are inclusive on both sides, so x = 40, w = 160 accepts mx from 40 to 200.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public void method_25419() {
        // Persist all positions
        cfg.maceInfoX  = maceX;
        cfg.maceInfoY  = maceY;
        cfg.elytraHudX = elytraX;
        cfg.elytraHudY = elytraY;
        cfg.fallInfoX  = fallX;
        cfg.fallInfoY  = fallY;
        // All six fields are written, including computed defaults, so after this save cfg holds
        // concrete positions where it held -1.
        cfg.save();
        // The parent is restored only when a client reference is present.
        if (this.field_22787 != null) this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() { return false; }
}
