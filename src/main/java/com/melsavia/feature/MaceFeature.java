/*
 * Each call to tick recomputes HUD values for the mace and the current fall. It can then select
 * the mace in the hotbar, attack a living entity below, and use a wind charge when the boost key
 * is pressed. tick reads the hotbar and gets enchantment levels and damage estimates from
 * DamageCalculator. It passes the fall state and the target it finds to the helper methods.
 * previousSlot is shared by autoEquip and handleWindCharge: whichever swaps first records the old
 * slot, and tick puts it back when the player goes from airborne to grounded. Every counter drops
 * by one per tick call.
 */
package com.melsavia.feature;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;
import com.melsavia.util.DamageCalculator;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * MACE BOOSTER
 * ─────────────────────────────────────────────────────────────────────
 * Auto-equip, Smash Assist, Wind Charge Boost, HUD data
 */
public class MaceFeature {

    // ── Exposed state for HUD ────────────────────────────────────────────
    private float currentFallDistance = 0f;
    /**
     * Smash estimate for the current fall distance and density level, recomputed on every tick,
     * even while standing.
     */
    private double estimatedDamage = 0.0;
    private double estimatedFallDmg = 0.0;
    private int densityLevel = 0, windBurstLevel = 0, breachLevel = 0;
    private boolean hasMaceInHotbar = false;
    private boolean holdingMace = false;
    private boolean isFalling = false;
    /**
     * Null name with distance -1 means no target was found this tick; both are always set
     * together.
     */
    private String targetName = null;
    private double targetDistance = -1;
    /**
     * True when the estimated fall damage is at least the player's method_6032 value.
     */
    private boolean dangerZone = false;

    /**
     * Slot selected before the first automatic swap, or -1 when there is nothing to restore; set
     * by autoEquip or handleWindCharge and cleared by tick on landing.
     */
    private int previousSlot = -1;
    /**
     * Ticks until tryAutoAttack may attack again; always set to at least 1 after an attack.
     */
    private int attackCooldown = 0;
    /**
     * Ticks before another wind charge may be used; set to 20 after each use.
     */
    private int windChargeCd = 0;
    /**
     * Ground state at the end of the previous tick, used to detect landing. It starts true so
     * nothing is restored before the first airborne tick.
     */
    private boolean wasOnGround = true;

    // ── Getters for HUD ──────────────────────────────────────────────────
    public float getFallDistance() { return currentFallDistance; }
    public double getEstimatedDamage() { return estimatedDamage; }
    public double getEstimatedFallDmg() { return estimatedFallDmg; }
    public int getDensityLevel() { return densityLevel; }
    public int getWindBurstLevel() { return windBurstLevel; }
    public int getBreachLevel() { return breachLevel; }
    public boolean hasMaceInHotbar() { return hasMaceInHotbar; }
    public boolean isHoldingMace() { return holdingMace; }
    public boolean isFalling() { return isFalling; }
    public String getTargetName() { return targetName; }
    public double getTargetDistance() { return targetDistance; }
    public boolean isDangerZone() { return dangerZone; }

    /**
     * Returns before changing any state if the player, world or interaction manager is missing, so
     * the cooldowns also pause then.
     */
    public void tick(class_310 mc, class_304 windBoostKey) {
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1761 == null) return;
        ModConfig cfg = MelsaViaMod.config;

        if (attackCooldown > 0) attackCooldown--;
        if (windChargeCd > 0) windChargeCd--;

        currentFallDistance = mc.field_1724.field_6017;
        // Falling needs both no ground contact and a vertical velocity below -0.1. At -0.05 the
        // player counts as not falling, which turns off auto-equip, target search and auto-attack.
        isFalling = !mc.field_1724.method_24828() && mc.field_1724.method_18798().field_1351 < -0.1;

        int maceSlot = findHotbarSlot(mc, class_1802.field_49814);
        hasMaceInHotbar = (maceSlot != -1);
        holdingMace = mc.field_1724.method_6047().method_31574(class_1802.field_49814);

        // Enchantment levels come from the held mace first, then the first mace in the hotbar, and
        // otherwise from class_1799.field_8037.
        class_1799 maceStack = holdingMace ? mc.field_1724.method_6047() :
                (hasMaceInHotbar ? mc.field_1724.method_31548().method_5438(maceSlot) : class_1799.field_8037);
        densityLevel = DamageCalculator.getDensity(maceStack);
        windBurstLevel = DamageCalculator.getWindBurst(maceStack);
        breachLevel = DamageCalculator.getBreach(maceStack);

        estimatedDamage = DamageCalculator.smashDamage(currentFallDistance, densityLevel);
        estimatedFallDmg = DamageCalculator.fallDamage(currentFallDistance);
        dangerZone = estimatedFallDmg >= mc.field_1724.method_6032();

        // holdingMace was read before this swap, so a mace selected here only counts as held on
        // the next tick, and auto-attack waits at least one tick after the swap.
        if (cfg.autoEquipMace && hasMaceInHotbar) autoEquip(mc, cfg, maceSlot);

        // The target is searched whenever smash assist is on and the player is falling, even
        // without a mace, so the HUD can still show it.
        class_1309 target = findTargetBelow(mc, cfg);
        if (target != null) {
            targetName = target.method_5477().getString();
            targetDistance = mc.field_1724.method_5739(target);
        } else {
            targetName = null; targetDistance = -1;
        }

        if (cfg.autoAttack && cfg.smashAssist && holdingMace && isFalling && target != null)
            tryAutoAttack(mc, cfg, target);

        if (cfg.windChargeBoost) handleWindCharge(mc, windBoostKey);

        // Restore the slot that was active before auto-equip or wind boost once landed
        if (mc.field_1724.method_24828() && !wasOnGround && previousSlot != -1) {
            mc.field_1724.method_31548().field_7545 = previousSlot;
            previousSlot = -1;
        }
        wasOnGround = mc.field_1724.method_24828();
    }

    private void autoEquip(class_310 mc, ModConfig cfg, int maceSlot) {
        // Swaps only while not already holding the mace. A slot already saved (by a wind boost) is
        // kept, so landing returns to the slot used before either swap.
        if (isFalling && currentFallDistance >= cfg.minEquipFallHeight && !holdingMace) {
            if (previousSlot == -1) previousSlot = mc.field_1724.method_31548().field_7545;
            mc.field_1724.method_31548().field_7545 = maceSlot;
        }
    }

    /**
     * The box reaches 6 blocks below the player's position and autoAttackReach blocks out on each
     * horizontal side; with reach 4 it is 8 by 6 by 8.
     */
    private class_1309 findTargetBelow(class_310 mc, ModConfig cfg) {
        if (!cfg.smashAssist || !isFalling) return null;
        var pos = mc.field_1724.method_19538();
        double r = cfg.autoAttackReach;
        class_238 box = new class_238(pos.field_1352 - r, pos.field_1351 - 6, pos.field_1350 - r,
                pos.field_1352 + r, pos.field_1351, pos.field_1350 + r);
        return findNearestLiving(mc, box);
    }

    /** The nearest living entity in the box that is neither the player nor a spectator. */
    static class_1309 findNearestLiving(class_310 mc, class_238 box) {
        List<class_1309> entities = mc.field_1687.method_8390(class_1309.class, box,
                e -> e != mc.field_1724 && e.method_5805() && !e.method_7325());
        // An empty list gives null, which the callers treat as no target.
        return entities.stream().min(Comparator.comparingDouble(e -> mc.field_1724.method_5858(e))).orElse(null);
    }

    /**
     * Attacks only when the cooldown is zero, the target is within autoAttackReach by method_5739,
     * and method_7261(0f) is at least 1.0.
     */
    private void tryAutoAttack(class_310 mc, ModConfig cfg, class_1309 target) {
        if (attackCooldown > 0) return;
        double dist = mc.field_1724.method_5739(target);
        boolean attackReady = mc.field_1724.method_7261(0f) >= 1.0f;
        if (dist > cfg.autoAttackReach || !attackReady) return;

        mc.field_1761.method_2918(mc.field_1724, target);
        mc.field_1724.method_6104(class_1268.field_5808);
        // With autoAttackDelay 0 the cooldown is 1, which drops to 0 at the start of the next
        // tick, so only the method_7261 check still limits the rate.
        attackCooldown = Math.max(1, cfg.autoAttackDelay);

        mc.field_1724.method_7353(
                class_2561.method_43470("⚔ Smash! ").method_27695(class_124.field_1061, class_124.field_1067)
                        .method_10852(class_2561.method_43470(String.format("~%.0f dmg (%.0f♥)",
                                estimatedDamage, DamageCalculator.damageToHearts(estimatedDamage)))
                                .method_27692(class_124.field_1065)), true);
    }

    /**
     * Reads every queued press of the key in one tick. Presses made during the cooldown or with no
     * wind charge in the hotbar are used up, not saved for later.
     */
    private void handleWindCharge(class_310 mc, class_304 key) {
        while (key.method_1436()) {
            // After one use in this loop the cooldown is 20, so any further presses queued this
            // tick are thrown away.
            if (windChargeCd > 0) continue;
            int windSlot = findHotbarSlot(mc, class_1802.field_49098);
            if (windSlot == -1) {
                mc.field_1724.method_7353(class_2561.method_43470("[MelsaVia] No Wind Charges in hotbar!")
                        .method_27692(class_124.field_1061), true);
                continue;
            }
            // The wind charge slot stays selected after use; only the slot from before the first
            // swap is kept, and tick puts it back on landing.
            int prev = mc.field_1724.method_31548().field_7545;
            mc.field_1724.method_31548().field_7545 = windSlot;
            mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808);
            mc.field_1724.method_6104(class_1268.field_5808);
            if (previousSlot == -1) previousSlot = prev;
            windChargeCd = 20;
            mc.field_1724.method_7353(class_2561.method_43470("💨 Wind Boost!")
                    .method_27695(class_124.field_1075, class_124.field_1067), true);
        }
    }

    static int findHotbarSlot(class_310 mc, class_1792 item) {
        return findHotbarSlot(mc, stack -> stack.method_31574(item));
    }

    /**
     * Checks only indices 0 to 8 and returns the lowest one that matches, or -1 when none does.
     */
    static int findHotbarSlot(class_310 mc, Predicate<class_1799> matches) {
        for (int i = 0; i < 9; i++) {
            if (matches.test(mc.field_1724.method_31548().method_5438(i))) return i;
        }
        return -1;
    }
}
