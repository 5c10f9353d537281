// Stand-in for Minecraft 1.21.1's RenderTickCounter (net.minecraft.client.render.RenderTickCounter): not the game's code.
package net.minecraft;

public interface class_9779 {
}
