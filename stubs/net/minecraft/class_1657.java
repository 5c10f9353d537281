// Stand-in for Minecraft 1.21.1's PlayerEntity (net.minecraft.entity.player.PlayerEntity): not the game's code.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** Scene state: the attack charge, 1 when fully charged. */
    public float attackCharge = 1;

    protected class_1657(String name) { super(name); }

    public class_1661 method_31548() { return inventory; }
    public float method_7261(float baseTime) { return attackCharge; }
    public void method_7353(class_2561 message, boolean overlay) {}
    @Override public class_1799 method_6047() { return inventory.method_7391(); }
    /**
     * Ignores slot, always reading 38; the game reads the slot asked.
     */
    @Override public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(38); }
}
