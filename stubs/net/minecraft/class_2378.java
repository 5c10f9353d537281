// Stand-in for Minecraft 1.21.1's Registry (net.minecraft.registry.Registry): not the game's code.
package net.minecraft;

public interface class_2378<T> {
    class_2960 method_10221(T value);
}
