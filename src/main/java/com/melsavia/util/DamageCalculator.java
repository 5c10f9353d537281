/*
 * Static helpers that read enchantment levels from a stack by id and turn a fall distance into
 * estimated smash damage, the player's own fall damage, and hearts.
 */
package com.melsavia.util;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;
import net.minecraft.class_9304;

/** Mace enchantment levels and the 1.21 smash and fall damage rules. */
public final class DamageCalculator {
    private DamageCalculator() {}

    public static int getDensity(class_1799 stack) { return level(stack, "minecraft:density"); }
    public static int getWindBurst(class_1799 stack) { return level(stack, "minecraft:wind_burst"); }
    public static int getBreach(class_1799 stack) { return level(stack, "minecraft:breach"); }

    /**
     * Matches each enchantment's id string. A stack without the enchantment, including an empty
     * stack, gives 0.
     */
    private static int level(class_1799 stack, String id) {
        class_9304 enchantments = stack.method_58657();
        for (class_6880<class_1887> entry : enchantments.method_57534()) {
            if (entry.method_55840().equals(id)) return enchantments.method_57536(entry);
        }
        return 0;
    }

    /**
     * Base attack damage 6, plus 4 per block for the first 3 blocks fallen, 2 per block for the
     * next 5 and 1 per block beyond, plus 0.5 per block per Density level. Falls of 1.5 blocks or
     * less add nothing.
     */
    public static double smashDamage(float fallDistance, int density) {
        double damage = 6;
        if (fallDistance > 1.5f) {
            double f = fallDistance;
            // For a 10-block fall: 12 for the first 3 blocks, 10 for the next 5 and 2 beyond, so 6
            // + 22 + 2 = 30. Density 2 then adds 0.5 × 2 × 10 = 10.
            damage += f <= 3 ? 4 * f : f <= 8 ? 12 + 2 * (f - 3) : 22 + (f - 8);
            damage += 0.5 * density * f;
        }
        return damage;
    }

    /** The player's own fall damage: the distance less 3 safe blocks, rounded up. */
    public static double fallDamage(float fallDistance) {
        // A 3.2-block fall gives ceil(0.2) = 1; falls of 3 or less give 0.
        return Math.max(0, Math.ceil(fallDistance - 3));
    }

    public static double damageToHearts(double damage) {
        return damage / 2;
    }
}
