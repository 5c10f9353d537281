/*
 * Draws the mod's on-screen overlays each frame from the state held by the mace, vault and elytra
 * features and the shared config. `render` is the single entry point: it bails out unless the
 * player and world exist, the mod is enabled and the `field_1842` option is off, then calls each
 * panel or warning helper whose config toggle and feature state allow it. Helpers draw in call
 * order, so the later warnings, flash and target lines land over the earlier panels. Positions use
 * the scaled screen size, and a config coordinate of -1 means "auto-place against the right edge".
 */
package com.melsavia.render;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;
import com.melsavia.feature.ElytraFeature;
import com.melsavia.feature.MaceFeature;
import com.melsavia.feature.VaultFeature;
import com.melsavia.util.DamageCalculator;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * All HUD and overlay rendering:
 * - Main info panel
 * - Elytra speed HUD
 * - Fall distance + damage estimate
 * - Vault detection overlay
 * - Pull-up / danger warnings
 * - Heavy Core flash
 * - Smash Assist / Dive Bomb target lines
 */
public class HudRenderer {

    public void render(class_332 ctx, class_9779 tickCounter) {
        class_310 mc = class_310.method_1551();
        // This guard also covers `renderFallInfo`, which reads `field_1724` again without its own
        // null check.
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        if (!MelsaViaMod.config.modEnabled) return;
        if (mc.field_1690.field_1842) return;

        ModConfig cfg         = MelsaViaMod.config;
        MaceFeature mace      = MelsaViaMod.INSTANCE.getMaceFeature();
        VaultFeature vault    = MelsaViaMod.INSTANCE.getVaultFeature();
        ElytraFeature elytra  = MelsaViaMod.INSTANCE.getElytraFeature();

        class_327 tr          = mc.field_1772;
        int screenW           = mc.method_22683().method_4486();
        int screenH           = mc.method_22683().method_4502();

        // ── Main info panel ───────────────────────────────────────────────
        if (cfg.showMaceInfo) {
            renderInfoPanel(ctx, tr, mace, elytra, cfg, cfg.maceInfoX, cfg.maceInfoY);
        }

        // ── Vault overlay ─────────────────────────────────────────────────
        if (vault.isLookingAtVault()) {
            renderVaultOverlay(ctx, tr, vault, cfg, screenW, screenH);
        }

        // ── Fall distance HUD ─────────────────────────────────────────────
        if (cfg.fallDistanceHud && mace.isFalling() && mace.getFallDistance() > 1f) {
            // -1 auto-places the panel flush right with an 8 px margin, e.g. screenW 480 gives 480
            // - 130 - 8 = 342; the 130 matches the fall panel width.
            int fx = cfg.fallInfoX == -1 ? (screenW - 130 - 8) : cfg.fallInfoX;
            // Subtracting 29, half of the 58 px full panel height, centres the panel vertically on
            // the screen.
            int fy = cfg.fallInfoY == -1 ? (screenH / 2 - 29)  : cfg.fallInfoY;
            renderFallInfo(ctx, tr, mace, cfg, fx, fy);
        }

        // ── Elytra speed HUD ──────────────────────────────────────────────
        if (cfg.elytraEnabled && elytra.isFlying() && cfg.elytraSpeedHud) {
            // The 145 matches the elytra panel width so the auto position keeps an 8 px right
            // margin; the Y coordinate has no auto value and is used as configured.
            int ex = cfg.elytraHudX == -1 ? (screenW - 145 - 8) : cfg.elytraHudX;
            int ey = cfg.elytraHudY;
            renderElytraHud(ctx, tr, elytra, cfg, ex, ey);
        }

        // ── Elytra pull-up warning ────────────────────────────────────────
        if (cfg.elytraPullUpWarning && elytra.isDangerClose() && elytra.isDiving()) {
            renderPullUpWarning(ctx, tr, elytra, screenW, screenH);
        }

        // ── Mace lethal fall warning ──────────────────────────────────────
        if (cfg.safeLandingWarning && mace.isDangerZone() && mace.isFalling()) {
            renderDangerWarning(ctx, tr, screenW, screenH);
        }

        // ── Heavy Core flash ──────────────────────────────────────────────
        if (vault.getFlashTimer() > 0) {
            renderHeavyCoreFlash(ctx, tr, vault, screenW);
        }

        // ── Smash Assist target ───────────────────────────────────────────
        if (cfg.smashAssist && mace.isFalling() && mace.getTargetName() != null) {
            renderTargetInfo(ctx, tr, mace.getTargetName(), mace.getTargetDistance(), screenW, screenH, false);
        }

        // ── Dive Bomb target ──────────────────────────────────────────────
        if (cfg.elytraDiveBomb && elytra.isFlying() && elytra.getTargetName() != null) {
            renderTargetInfo(ctx, tr, elytra.getTargetName(), elytra.getTargetDist(), screenW, screenH, true);
        }
    }

    // ── Panels ────────────────────────────────────────────────────────────────

    private void renderInfoPanel(class_332 ctx, class_327 tr,
                                  MaceFeature mace, ElytraFeature elytra, ModConfig cfg,
                                  int x, int y) {
        int bgW = 160;
        // Flying adds 12 px for the dive status row at y + 52, and the key hint row moves down
        // with it because it is placed at bgH - 10.
        int bgH = elytra.isFlying() ? 70 : 58;
        ctx.method_25294(x, y, x + bgW, y + bgH, 0x80000000);

        String status = mace.isHoldingMace() ? "§a✔ Equipped" :
            (mace.hasMaceInHotbar() ? "§e● In Hotbar" : "§c✘ Not Found");
        ctx.method_25303(tr, "Mace: " + status, x + 4, y + 4, 0xFFFFFF);

        StringBuilder ench = new StringBuilder("§7");
        if (mace.getDensityLevel()  > 0) ench.append("§bDen ").append(roman(mace.getDensityLevel())).append(" ");
        if (mace.getWindBurstLevel()> 0) ench.append("§aWB ").append(roman(mace.getWindBurstLevel())).append(" ");
        if (mace.getBreachLevel()   > 0) ench.append("§cBr ").append(roman(mace.getBreachLevel()));
        // The builder still equals its initial colour prefix only when none of the three levels
        // appended anything.
        if (ench.toString().equals("§7")) ench.append("No enchants");
        ctx.method_25303(tr, ench.toString(), x + 4, y + 16, 0xAAAAAA);

        // The string switch throws if `vaultFilterMode` is null, and every value other than the
        // two named modes, including "DISABLED", shows as Off.
        String filterInfo = switch (cfg.vaultFilterMode) {
            case "WHITELIST" -> "§aFilter: WL";
            case "BLACKLIST" -> "§cFilter: BL";
            default          -> "§7Filter: Off";
        };
        String elytraStatus = elytra.isWearingElytra() ? " §b| Elytra ✔" : "";
        ctx.method_25303(tr, filterInfo + elytraStatus, x + 4, y + 28, 0x999999);

        if (cfg.autoAttack) {
            ctx.method_25303(tr, "§6Atk: " + cfg.autoAttackDelay + "t", x + 4, y + 40, 0xAAAAAA);
        }

        if (elytra.isFlying()) {
            String diveStatus = elytra.isDiveBombActive() ? "§c💀 DIVE BOMB" : "§7Dive: OFF";
            ctx.method_25303(tr, diveStatus, x + 4, y + 52, 0xFFFFFF);
        }

        String kG = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getOpenGuiKey());
        String kT = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getToggleKey());
        String kW = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getWindBoostKey());
        String kD = MelsaViaMod.getKeyName(MelsaViaMod.INSTANCE.getElytraDiveKey());
        ctx.method_25303(tr, "§8[" + kG + "]GUI [" + kT + "]Tog [" + kW + "]W [" + kD + "]D",
                x + 4, y + bgH - 10, 0x666666);
    }

    private void renderElytraHud(class_332 ctx, class_327 tr,
                                  ElytraFeature elytra, ModConfig cfg, int x, int y) {
        int panelW = 145;
        // The extra 24 px holds the dive damage row at y + 54, drawn only under the same two
        // conditions.
        int panelH = cfg.elytraDamageHud && elytra.isDiving() ? 70 : 46;
        int bgColor = elytra.isDiving() ? 0x80440000 : 0x80000044;
        ctx.method_25294(x, y, x + panelW, y + panelH, bgColor);

        int borderColor = elytra.isDiving() ? 0xFFFF4444 : 0xFF4444FF;
        // Only a 1 px top edge is drawn; diving turns both this edge and the background red,
        // otherwise both are blue.
        ctx.method_25294(x,           y,            x + panelW, y + 1,           borderColor);

        double spd = elytra.getCurrentSpeed();
        // Below 20 is green, 20 up to 40 is yellow, and 40 or more is red, e.g. 35.2 shows yellow.
        int speedColor = spd < 20 ? 0x55FF55 : (spd < 40 ? 0xFFFF55 : 0xFF5555);
        ctx.method_25303(tr, String.format("🪂 Speed: %.1f m/s", spd), x + 4, y + 4, speedColor);

        double angle  = elytra.getDiveAngle();
        // A positive angle is treated as downward; a negative one is flipped for display, so -12.4
        // prints as "↑ 12°".
        String angStr = angle >= 0 ? String.format("↓ %.0f°", angle) : String.format("↑ %.0f°", -angle);
        // Over 45 is red, anything above 0 up to 45 is yellow, and level or climbing is green.
        int angColor  = angle > 45 ? 0xFF5555 : (angle > 0 ? 0xFFFF55 : 0x55FF55);
        ctx.method_25303(tr, "Angle: " + angStr, x + 4, y + 16, angColor);

        int ground = elytra.getGroundDist();
        // A negative ground distance means no reading and shows "---" in grey; only 0 to 5 blocks
        // turn red.
        String gStr = ground >= 0 ? ground + " blocks" : "---";
        int gColor  = ground >= 0 && ground <= 5 ? 0xFF5555 : 0xCCCCCC;
        ctx.method_25303(tr, "Ground: " + gStr, x + 4, y + 28, gColor);

        ctx.method_25303(tr, String.format("§7H:%.1f V:%.1f", elytra.getHorizSpeed(), elytra.getVerticalSpeed()),
                x + 4, y + 40, 0x999999);

        if (cfg.elytraDamageHud && elytra.isDiving()) {
            double dmg = elytra.getEstDamage();
            ctx.method_25303(tr, String.format("⚔ Dive: ~%.0f (%.0f♥)", dmg, DamageCalculator.damageToHearts(dmg)),
                    x + 4, y + 54, 0xFF9900);
        }
    }

    private void renderFallInfo(class_332 ctx, class_327 tr,
                                 MaceFeature mace, ModConfig cfg, int x, int y) {
        int panelW = 130;
        int panelH = cfg.showDamageEstimate ? 58 : 24;
        int bgColor = mace.isDangerZone() ? 0x80AA0000 : 0x80000000;
        ctx.method_25294(x, y, x + panelW, y + panelH, bgColor);

        float fall = mace.getFallDistance();
        // Under 5 blocks is green, 5 up to 15 yellow, 15 or more red.
        int fallColor = fall < 5 ? 0x55FF55 : (fall < 15 ? 0xFFFF55 : 0xFF5555);
        ctx.method_25303(tr, String.format("⬇ Fall: %.1f blocks", fall), x + 4, y + 4, fallColor);

        if (cfg.showDamageEstimate) {
            double dmg = mace.getEstimatedDamage();
            ctx.method_25303(tr, String.format("⚔ DMG: ~%.0f (%.0f♥)", dmg, DamageCalculator.damageToHearts(dmg)),
                    x + 4, y + 18, 0xFF9900);

            double fallDmg = mace.getEstimatedFallDmg();
            // The miss line turns red when the estimated fall damage exceeds the player's
            // `method_6032()` value.
            int fdColor = fallDmg > class_310.method_1551().field_1724.method_6032() ? 0xFF3333 : 0xCCCCCC;
            // Hearts here are a plain halving of the damage, while the hit line above converts
            // through `DamageCalculator`.
            ctx.method_25303(tr, String.format("☠ Miss: %.0f (%.0f♥)", fallDmg, fallDmg/2), x+4, y+32, fdColor);

            int barX = x + 4, barY = y + 46;
            int barW = panelW - 8, barH = 6;
            ctx.method_25294(barX, barY, barX + barW, barY + barH, 0xFF333333);
            // 100 damage fills the bar and larger values are capped at the bar width, e.g. dmg
            // 37.5 with barW 122 gives (int) 45.75 = 45 px.
            int fillW = (int) Math.min(barW, (dmg / 100.0) * barW);
            int barColor = dmg < 20 ? 0xFF55FF55 : (dmg < 50 ? 0xFFFFFF55 : 0xFFFF5555);
            ctx.method_25294(barX, barY, barX + fillW, barY + barH, barColor);
        }
    }

    private void renderVaultOverlay(class_332 ctx, class_327 tr,
                                     VaultFeature vault, ModConfig cfg, int screenW, int screenH) {
        int panelW = 220;
        int panelH = cfg.debugMode ? 66 : 46;
        // The panel is centred horizontally and sits 80 px above the screen middle.
        int x = (screenW - panelW) / 2;
        int y = screenH / 2 - 80;

        int bgColor = vault.isFilterPassed() ? 0x90005500 : 0x90550000;
        ctx.method_25294(x, y, x + panelW, y + panelH, bgColor);

        int borderColor = vault.isFilterPassed() ? 0xFF00AA00 : 0xFFAA0000;
        ctx.method_25294(x,           y,            x + panelW, y + 1,          borderColor);
        ctx.method_25294(x,           y + panelH-1, x + panelW, y + panelH,     borderColor);

        // Strips the namespace for display, e.g. "minecraft:diamond" becomes "diamond"; an empty
        // result is shown as not detected. `getDisplayItem` must not return null.
        String displayItem = vault.getDisplayItem().replace("minecraft:", "");
        if (displayItem.isEmpty()) displayItem = "§c(not detected)";
        String badge       = vault.getDetectionMethod().isEmpty() ? "" :
            " §8[" + vault.getDetectionMethod() + "]";
        // `method_25300` is given screenW / 2 as its X, the same centre the panel is built around.
        ctx.method_25300(tr, "§fVault: §e" + displayItem + badge, screenW / 2, y + 4, 0xFFFFFF);

        // Any mode other than "DISABLED" takes this branch, and `modeStr` labels every
        // non-whitelist mode as BLACKLIST.
        if (!cfg.vaultFilterMode.equals("DISABLED")) {
            String icon   = vault.isFilterPassed() ? "§a✔" : "§c✘";
            String action = vault.isFilterPassed() ? "§a WILL CLICK" : "§c SKIPPING";
            ctx.method_25300(tr, icon + action, screenW / 2, y + 16, 0xFFFFFF);
            String modeStr = cfg.vaultFilterMode.equals("WHITELIST") ? "§aWHITELIST" : "§cBLACKLIST";
            ctx.method_25300(tr, "§7Mode: " + modeStr + " §7| Found: §f" + vault.getCandidatesCount(),
                    screenW / 2, y + 28, 0xAAAAAA);
        } else {
            ctx.method_25300(tr, "§7Filter: OFF — clicking any", screenW / 2, y + 18, 0x999999);
        }

        // With debug on, the panel is 66 px tall, so this line sits at y + 52, below the filter
        // rows.
        if (cfg.debugMode) {
            ctx.method_25300(tr, "§8Via: " + vault.getDetectionMethod()
                    + " | #" + vault.getCandidatesCount(), screenW / 2, y + panelH - 14, 0x666666);
        }
    }

    private void renderPullUpWarning(class_332 ctx, class_327 tr,
                                      ElytraFeature elytra, int screenW, int screenH) {
        // Integer division by 200 flips the parity every 200 ms, so the warning shows for 200 ms
        // and hides for 200 ms; skipped frames draw nothing at all.
        boolean blink = (System.currentTimeMillis() / 200) % 2 == 0;
        if (!blink) return;
        String warn = "⚠ PULL UP! Ground: " + elytra.getGroundDist() + " blocks ⚠";
        int w = tr.method_1727(warn);
        // Placed 40 px above the screen middle, clear of the lethal fall warning at +30 and the
        // target lines at +50 and +60.
        int x = (screenW - w) / 2, y = screenH / 2 - 40;
        ctx.method_25294(x - 4, y - 2, x + w + 4, y + 12, 0xCC990000);
        ctx.method_25303(tr, warn, x, y, 0xFFFF3333);
    }

    private void renderDangerWarning(class_332 ctx, class_327 tr, int screenW, int screenH) {
        // A 250 ms step gives a 500 ms blink cycle, slower than the pull-up warning.
        boolean blink = (System.currentTimeMillis() / 250) % 2 == 0;
        if (!blink) return;
        String warn = "⚠ LETHAL FALL — HIT SOMETHING! ⚠";
        int w = tr.method_1727(warn);
        int x = (screenW - w) / 2, y = screenH / 2 + 30;
        ctx.method_25294(x - 4, y - 2, x + w + 4, y + 12, 0xBBAA0000);
        ctx.method_25303(tr, warn, x, y, 0xFFFF3333);
    }

    private void renderHeavyCoreFlash(class_332 ctx, class_327 tr, VaultFeature vault, int screenW) {
        boolean blink = (System.currentTimeMillis() / 300) % 2 == 0;
        if (!blink) return;
        String msg = "⚡ HEAVY CORE DETECTED ⚡";
        int w = tr.method_1727(msg);
        int x = (screenW - w) / 2;
        // The banner occupies the top edge of the screen, from y 2 to 16, and blinks on a 600 ms
        // cycle.
        ctx.method_25294(x - 6, 2, x + w + 6, 16, 0xBB443300);
        ctx.method_25303(tr, msg, x, 4, 0xFFFFAA00);
    }

    private void renderTargetInfo(class_332 ctx, class_327 tr,
                                   String name, double dist, int screenW, int screenH, boolean isElytra) {
        // Both callers already check for null; this keeps the method safe to call on its own.
        if (name == null) return;
        String prefix = isElytra ? "💀" : "\u23af\u25b6";
        String line   = String.format("%s %s (%.1fm)", prefix, name, dist);
        int w = tr.method_1727(line);
        int x = (screenW - w) / 2;
        // Smash and dive targets use different offsets, 50 and 60 px below the middle, so both can
        // show at once without overlapping.
        int y = screenH / 2 + (isElytra ? 60 : 50);

        // Reach comes from the global config rather than a parameter, with a separate value for
        // each mode.
        double reach = isElytra ? MelsaViaMod.config.elytraAttackReach : MelsaViaMod.config.autoAttackReach;
        // The boundary counts as in range, e.g. dist 3.0 with reach 3.0 draws green and also adds
        // the second line.
        int color = dist <= reach ? 0xFF55FF55 : 0xFFFFFF55;
        ctx.method_25294(x - 3, y - 2, x + w + 3, y + 12, 0x80000000);
        ctx.method_25303(tr, line, x, y, color);

        if (dist <= reach) {
            String ready = isElytra ? "💀 DIVE ATTACK RANGE 💀" : "✦ IN RANGE — SMASH! ✦";
            int rw = tr.method_1727(ready);
            int rc = isElytra ? 0xFFFF4444 : 0xFF00FF00;
            ctx.method_25303(tr, ready, (screenW - rw) / 2, y + 14, rc);
        }
    }

    /**
     * Only 1 to 5 become numerals; any other level, including 0 or 6, prints as a plain number.
     */
    private static String roman(int n) {
        return switch (n) {
            case 1 -> "I"; case 2 -> "II"; case 3 -> "III";
            case 4 -> "IV"; case 5 -> "V"; default -> String.valueOf(n);
        };
    }
}
