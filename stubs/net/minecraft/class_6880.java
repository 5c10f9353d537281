// Stand-in for Minecraft 1.21.1's RegistryEntry (net.minecraft.registry.entry.RegistryEntry): not the game's code.
package net.minecraft;

public interface class_6880<T> {
    String method_55840();
}
