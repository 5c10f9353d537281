// Stand-in for Minecraft 1.21.1's MinecraftClient (net.minecraft.client.MinecraftClient): not the game's code.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    private final class_1041 window = new class_1041(854, 480);

    /** The host creates the one client; the scene fills in the player, world and interaction manager. */
    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }

    /**
     * The old screen gets no removed() call here, unlike the game.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }
}
