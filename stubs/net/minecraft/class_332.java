// Stand-in for Minecraft 1.21.1's DrawContext (net.minecraft.client.gui.DrawContext): not the game's code.
// It draws nothing: it records each text and fill.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String text, int x, int y, int color) {}

    public final List<Drawn> texts = new ArrayList<>();
    /** Each fill as {x1, y1, x2, y2, argb}. */
    public final List<int[]> fills = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new int[]{x1, y1, x2, y2, color}); }

    /**
     * No shadow is recorded, though the game draws this text with one.
     */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        texts.add(new Drawn(text, x, y, color));
        return x + renderer.method_1727(text);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }
}
