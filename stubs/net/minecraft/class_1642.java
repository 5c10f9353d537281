// Stand-in for Minecraft 1.21.1's ZombieEntity (net.minecraft.entity.mob.ZombieEntity): not the game's code.
package net.minecraft;

public class class_1642 extends class_1309 {
    public class_1642(class_243 pos) {
        super("Zombie");
        this.pos = pos;
    }
}
