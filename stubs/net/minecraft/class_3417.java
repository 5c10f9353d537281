// Stand-in for Minecraft 1.21.1's SoundEvents (net.minecraft.sound.SoundEvents): not the game's code.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15195 = new class_3414("minecraft:ui.toast.challenge_complete");
}
