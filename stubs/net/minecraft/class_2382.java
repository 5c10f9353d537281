// Stand-in for Minecraft 1.21.1's Vec3i (net.minecraft.util.math.Vec3i): not the game's code.
package net.minecraft;

public class class_2382 {
    private final int x, y, z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String method_23854() { return x + ", " + y + ", " + z; }

    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
}
