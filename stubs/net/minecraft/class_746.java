// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity): not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_1657 {
    /** What the player was told: chat lines, and action bar (overlay) lines. */
    public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public class_746() { super("Player"); }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }
}
