// Stand-in for Minecraft 1.21.1's Entity (net.minecraft.entity.Entity): not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1297 {
    public float field_6017;

    // Scene state set by the stand-in host and tests: position (feet), velocity, ground contact, size.
    public class_243 pos = class_243.field_1353;
    public class_243 velocity = class_243.field_1353;
    public boolean onGround;
    protected double width = 0.6, height = 1.8;
    private final String name;
    /** Sounds this entity played, in order. */
    public final List<class_3414> sounds = new ArrayList<>();

    protected class_1297(String name) { this.name = name; }

    public class_243 method_19538() { return pos; }
    public class_243 method_18798() { return velocity; }
    public boolean method_24828() { return onGround; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_238 method_5829() {
        return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2,
                pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2);
    }

    public double method_5858(class_1297 other) {
        double dx = pos.field_1352 - other.pos.field_1352, dy = pos.field_1351 - other.pos.field_1351, dz = pos.field_1350 - other.pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    /**
     * Only records the sound; the game's entity also plays it in its world unless silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) { sounds.add(sound); }
}
