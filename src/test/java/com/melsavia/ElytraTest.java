/*
 * Drives ElytraFeature through simulated ticks and checks HUD text, action-bar messages, the
 * selected slot, attacks and item swaps. Each test starts with an elytra in inventory slot 38, the
 * slot the swap assertions treat as the chest. glide sets the position and velocity the feature
 * measures.
 */
package com.melsavia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_243;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ElytraTest extends GameTest {

    @BeforeEach
    void wearElytra() {
        give(38, stack(class_1802.field_8833));
    }

    /** Gliding with the feet at height y and this velocity in blocks per tick. */
    private void glide(double y, double vx, double vy) {
        player.onGround = false;
        player.gliding = true;
        player.pos = new class_243(0.5, y, 0.5);
        player.velocity = new class_243(vx, vy, 0);
    }

    @Test
    void speedHudShowsSpeedAngleGroundAndDiveDamage() throws Exception {
        // Velocity 1.5 and -1.5 gives 42.4 m/s at 45 degrees down. From height 90 the ground at 64
        // is 25 blocks away, and a 20-block fall gives an estimate of about 70.
        glide(90, 1.5, -1.5);
        player.field_6017 = 20;
        tick(1);
        String hud = frame();
        assertTrue(hud.contains("🪂 Speed: 42.4 m/s\nAngle: ↓ 45°\nGround: 25 blocks\n§7H:30.0 V:-30.0\n⚔ Dive: ~70 (35♥)"), hud);

        glide(90, 1.5, 0.5);
        tick(1);
        hud = frame();
        assertTrue(hud.contains("Angle: ↑ 18°"));
        assertFalse(hud.contains("⚔ Dive:"));

        cfg().elytraEnabled = false;
        tick(1);
        assertFalse(frame().contains("Speed:"));
    }

    @Test
    void pullUpWarningWhileDivingWithinThePullUpHeight() throws Exception {
        // Feet at 75 put the ground exactly at the default pull-up height of 10; at 76 it is 11.
        // frame waits because the warning line blinks.
        glide(75, 1, -2);
        tick(1);
        assertTrue(frame("PULL UP").contains("⚠ PULL UP! Ground: 10 blocks ⚠"));
        glide(76, 1, -2);
        tick(1);
        assertFalse(frame("PULL UP").contains("PULL UP"));
    }

    @Test
    void diveBombKeyTargetsBelowEquipsTheMaceAndAttacksWithinReachOncePerDelay() throws Exception {
        glide(69, 0.5, -1.5);
        tick(1);
        assertNull(MelsaViaMod.INSTANCE.getElytraFeature().getTargetName(), "dive bomb starts off");
        // The press tick turns dive bomb on and, since the glide is steep, switches to the mace in
        // slot 1. The target at 4 m is beyond the 3-block reach, so no attack happens.
        press(88);
        assertEquals("💀 Dive Bomb: ON", player.actionBar.get(0));
        assertEquals(1, selectedSlot());
        assertTrue(frame().contains("💀 Zombie (4.0m)"));
        assertTrue(actions.attacked.isEmpty());

        glide(68, 0.5, -1.5);
        // Half charge blocks the attack even within reach.
        player.attackCharge = 0.5f;
        tick(1);
        assertTrue(actions.attacked.isEmpty());
        player.attackCharge = 1;
        tick(1);
        assertEquals(1, actions.attacked.size());
        // No fall over 1.5 blocks is set, so the estimate is the base 6, or 3 hearts.
        assertEquals("💀 Dive Bomb! ~6 dmg (3♥)", player.actionBar.get(1));
        assertTrue(frame().contains("💀 DIVE ATTACK RANGE 💀"));
        // With the default delay of 2, the next tick is blocked and the one after attacks again.
        tick(1);
        assertEquals(1, actions.attacked.size());
        tick(1);
        assertEquals(2, actions.attacked.size());

        land();
        tick(1);
        // Landing restores slot 0, the slot selected before the dive.
        assertEquals(0, selectedSlot());
    }

    @Test
    void swapsToTheChestplateOnLandingAndBackToTheElytraWhenFalling() {
        give(4, stack(class_1802.field_8058));
        // A glide of about 11 degrees down is not a dive, so only the landing swap is exercised.
        glide(70, 1, -0.2);
        tick(1);
        land();
        tick(1);
        assertTrue(player.method_31548().method_5438(38).method_31574(class_1802.field_8058));
        assertTrue(player.method_31548().method_5438(4).method_31574(class_1802.field_8833));
        assertEquals(0, selectedSlot());

        // A fall distance of 2 is not over the 3-block threshold, so the chestplate stays; 4
        // triggers the elytra swap.
        fall(72, 2);
        tick(1);
        assertTrue(player.method_31548().method_5438(38).method_31574(class_1802.field_8058), "3 blocks or less");
        fall(71, 4);
        tick(1);
        assertTrue(player.method_31548().method_5438(38).method_31574(class_1802.field_8833));
        assertEquals(List.of(class_1802.field_8058, class_1802.field_8833), actions.usedItems);
    }

    @Test
    void diveThresholdAndGroundSearchLimit() throws Exception {
        // 29 and 31 degrees sit on either side of the 30-degree dive threshold.
        glide(100, 1, -Math.tan(Math.toRadians(29)));
        tick(1);
        assertFalse(frame().contains("⚔ Dive:"));
        glide(100, 1, -Math.tan(Math.toRadians(31)));
        tick(1);
        assertTrue(frame().contains("⚔ Dive:"));

        // At 128 the ground is 63 blocks down, the last distance searched; at 129 the search finds
        // nothing and the HUD shows dashes.
        glide(128, 1, -1);
        tick(1);
        assertTrue(frame().contains("Ground: 63 blocks"));
        glide(129, 1, -1);
        tick(1);
        assertTrue(frame().contains("Ground: ---"));
    }
}
