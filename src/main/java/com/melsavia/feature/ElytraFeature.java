/*
 * Runs once per client tick to measure elytra flight and act on it. It derives speeds, dive angle,
 * ground distance and the damage estimate for the HUD getters, and toggles dive-bomb mode from its
 * key. It picks the nearest living target below, selects a hotbar mace while diving, attacks when
 * in reach and fully charged, and swaps between the elytra and a hotbar chestplate on landing or
 * falling. previousSlot, attackCooldown, wasOnGround and flewSinceLanding carry over between
 * calls. tick must therefore run on every client tick for the landing checks to catch the moment
 * the player touches ground.
 */
package com.melsavia.feature;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;
import com.melsavia.util.DamageCalculator;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5151;
import net.minecraft.class_746;

/**
 * ELYTRA MACE
 * ─────────────────────────────────────────────────────────────────────
 * Speed HUD data, pull-up warning, dive bomb target and attack, mace auto-equip while diving,
 * elytra↔chestplate swap.
 */
public class ElytraFeature {

    // ── Exposed state for HUD ────────────────────────────────────────────
    private boolean flying = false;
    private boolean wearingElytra = false;
    private boolean diving = false;
    private boolean dangerClose = false;
    private boolean diveBombActive = false;
    private double currentSpeed = 0, horizSpeed = 0, verticalSpeed = 0, diveAngle = 0;
    /**
     * -1 means no non-air block was found within 64 blocks below.
     */
    private int groundDist = -1;
    private double estDamage = 0;
    private String targetName = null;
    private double targetDist = -1;

    /**
     * The hotbar slot selected before the mace was auto-equipped; -1 means there is nothing to
     * restore.
     */
    private int previousSlot = -1;
    private int attackCooldown = 0;
    private boolean wasOnGround = true;
    /**
     * Set by any flying tick and cleared on every ground tick, so the chestplate swap fires only
     * once per landing.
     */
    private boolean flewSinceLanding = false;

    // ── Getters for HUD ──────────────────────────────────────────────────
    public boolean isFlying() { return flying; }
    public boolean isWearingElytra() { return wearingElytra; }
    public boolean isDiving() { return diving; }
    public boolean isDangerClose() { return dangerClose; }
    public boolean isDiveBombActive() { return diveBombActive; }
    public double getCurrentSpeed() { return currentSpeed; }
    public double getHorizSpeed() { return horizSpeed; }
    public double getVerticalSpeed() { return verticalSpeed; }
    public double getDiveAngle() { return diveAngle; }
    public int getGroundDist() { return groundDist; }
    public double getEstDamage() { return estDamage; }
    public String getTargetName() { return targetName; }
    public double getTargetDist() { return targetDist; }

    public void tick(class_310 mc, class_304 diveKey) {
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1761 == null) return;
        ModConfig cfg = MelsaViaMod.config;
        // Only the HUD values are cleared here; diveBombActive, the cooldown and previousSlot keep
        // their values until the feature is enabled again.
        if (!cfg.elytraEnabled) {
            flying = diving = dangerClose = false;
            targetName = null; targetDist = -1;
            return;
        }
        class_746 player = mc.field_1724;
        // Counted down at the start of each enabled tick. With a delay of 2 set on an attack tick,
        // the next tick sees 1, and the tick after that sees 0 and may attack again.
        if (attackCooldown > 0) attackCooldown--;

        wearingElytra = player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833);
        flying = player.method_6128();
        if (flying) flewSinceLanding = true;

        // Blocks per tick × 20 = m/s
        class_243 v = player.method_18798();
        // Horizontal velocity 1.5 and vertical -1.5 blocks per tick give H 30 and V -30 m/s, with
        // a total of about 42.4.
        horizSpeed = v.method_37267() * 20;
        verticalSpeed = v.field_1351 * 20;
        currentSpeed = v.method_1033() * 20;
        // The angle is positive when descending: -1.5 down over 1.5 across is 45 degrees, and
        // rising 0.5 over 1.5 is about -18. Only angles above 30 count as diving.
        diveAngle = Math.toDegrees(Math.atan2(-v.field_1351, v.method_37267()));
        diving = flying && diveAngle > 30;

        groundDist = findGroundDist(mc);
        // With the default height of 10, a ground exactly 10 blocks down still warns and 11 does
        // not.
        dangerClose = flying && groundDist >= 0 && groundDist <= cfg.elytraPullUpHeight;
        // Computed every tick, diving or not. A 20-block fall with Density 3 gives 6 + 22 + 12 +
        // 30 = 70.
        estDamage = DamageCalculator.smashDamage(player.field_6017,
                MelsaViaMod.INSTANCE.getMaceFeature().getDensityLevel());

        while (diveKey.method_1436()) {
            // Presses are still consumed when dive bomb is switched off in the settings, so they
            // do not pile up for later.
            if (!cfg.elytraDiveBomb) continue;
            diveBombActive = !diveBombActive;
            player.method_7353(class_2561.method_43470("💀 Dive Bomb: " + (diveBombActive ? "ON" : "OFF"))
                    .method_27692(diveBombActive ? class_124.field_1061 : class_124.field_1080), true);
        }

        // The target is searched for only while dive bomb is on and the player is flying;
        // otherwise the target name and distance reset.
        class_1309 target = diveBombActive && flying ? findDiveTarget(mc) : null;
        targetName = target != null ? target.method_5477().getString() : null;
        targetDist = target != null ? player.method_5739(target) : -1;

        boolean holdingMace = player.method_6047().method_31574(class_1802.field_49814);
        int maceSlot = MaceFeature.findHotbarSlot(mc, class_1802.field_49814);
        // Fires only while the held item is not a mace, so previousSlot records the last non-mace
        // slot before the switch.
        if (cfg.elytraAutoEquipMace && diving && !holdingMace && maceSlot != -1) {
            previousSlot = player.method_31548().field_7545;
            player.method_31548().field_7545 = maceSlot;
            holdingMace = true;
        }

        // Needs full attack charge as well as reach and cooldown. With the default reach of 3, a
        // target 4 blocks away is not struck until the player is 3 or closer.
        if (cfg.elytraAutoAttack && diveBombActive && holdingMace && target != null && attackCooldown == 0
                && targetDist <= cfg.elytraAttackReach && player.method_7261(0f) >= 1.0f) {
            mc.field_1761.method_2918(player, target);
            player.method_6104(class_1268.field_5808);
            attackCooldown = Math.max(1, cfg.elytraAttackDelay);
            player.method_7353(class_2561.method_43470("💀 Dive Bomb! ").method_27695(class_124.field_1061, class_124.field_1067)
                    .method_10852(class_2561.method_43470(String.format("~%.0f dmg (%.0f♥)",
                            estDamage, DamageCalculator.damageToHearts(estDamage))).method_27692(class_124.field_1065)), true);
        }

        boolean onGround = player.method_24828();
        // Landing in the elytra after a flight uses a hotbar chestplate. Falling over 3 blocks
        // without gliding while wearing a chestplate uses a hotbar elytra.
        if (cfg.elytraSwapChestplate) {
            if (onGround && flewSinceLanding && wearingElytra) {
                useHotbarSlot(mc, MaceFeature.findHotbarSlot(mc, ElytraFeature::isChestplate));
            } else if (!onGround && !flying && player.field_6017 > 3 && !wearingElytra
                    && isChestplate(player.method_6118(class_1304.field_6174))) {
                useHotbarSlot(mc, MaceFeature.findHotbarSlot(mc, class_1802.field_8833));
            }
        }
        // Cleared after the swap check, so that check can still see the flight on the landing
        // tick.
        if (onGround) flewSinceLanding = false;

        // Restore the slot used before the dive once landed
        if (onGround && !wasOnGround && previousSlot != -1) {
            player.method_31548().field_7545 = previousSlot;
            previousSlot = -1;
        }
        wasOnGround = onGround;
    }

    /** Blocks from the feet down to the first block that is not air, 64 at most; -1 when none. */
    private int findGroundDist(class_310 mc) {
        class_243 pos = mc.field_1724.method_19538();
        // Checks the blocks 1 to 64 under the feet and returns the gap above the first solid one.
        // From height 128 a ground at 64 reads 63, and from 129 the result is -1.
        for (int d = 0; d < 64; d++) {
            class_2338 below = class_2338.method_49637(pos.field_1352, pos.field_1351 - d - 1, pos.field_1350);
            if (!mc.field_1687.method_8320(below).method_26215()) return d;
        }
        return -1;
    }

    private class_1309 findDiveTarget(class_310 mc) {
        class_243 pos = mc.field_1724.method_19538();
        // The box reaches 16 blocks each way horizontally and from 16 below up to the feet, so
        // only targets below or level with the player qualify.
        class_238 box = new class_238(pos.field_1352 - 16, pos.field_1351 - 16, pos.field_1350 - 16,
                pos.field_1352 + 16, pos.field_1351, pos.field_1350 + 16);
        return MaceFeature.findNearestLiving(mc, box);
    }

    private static boolean isChestplate(class_1799 stack) {
        // The elytra also fits the chest slot, so it is excluded here; otherwise the landing swap
        // could pick it as the chestplate.
        return !stack.method_31574(class_1802.field_8833) && stack.method_7909() instanceof class_5151 equipment
                && equipment.method_7685() == class_1304.field_6174;
    }

    /** As a player does it: select the slot, use the item, select the slot used before. */
    private static void useHotbarSlot(class_310 mc, int slot) {
        // -1 means the item is not in the hotbar, and nothing is done.
        if (slot == -1) return;
        int prev = mc.field_1724.method_31548().field_7545;
        mc.field_1724.method_31548().field_7545 = slot;
        mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808);
        mc.field_1724.method_31548().field_7545 = prev;
    }
}
