// Stand-in for Minecraft 1.21.1's LivingEntity (net.minecraft.entity.LivingEntity): not the game's code.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    // Scene state: health and elytra gliding.
    public float health = 20;
    public boolean gliding;

    protected class_1309(String name) { super(name); }

    public float method_6032() { return health; }
    @Override public boolean method_5805() { return health > 0; }
    public boolean method_6128() { return gliding; }
    public class_1799 method_6047() { return class_1799.field_8037; }
    public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    public void method_6104(class_1268 hand) {}
}
