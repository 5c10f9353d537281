// Stand-in for Minecraft 1.21.1's Property (net.minecraft.state.property.Property): not the game's code.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) { this.name = name; }

    public String method_11899() { return name; }
}
