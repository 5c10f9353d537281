// Stand-in for Minecraft 1.21.1's KeyBinding (net.minecraft.client.option.KeyBinding): not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_KEY = new HashMap<>();
    private final int code;
    private int field_1661;

    /**
     * The translation key and category are dropped here; the game keeps both.
     */
    public class_304(String translationKey, int code, String category) {
        this.code = code;
        BY_KEY.put(code, this);
    }

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }

    /** The bound key's name; for a letter or digit key its GLFW code is its character. */
    public class_2561 method_16007() { return class_2561.method_43470(String.valueOf((char) code)); }

    /** The host's keyboard: the key with this GLFW code was pressed once, outside any screen. */
    public static void press(int code) {
        class_304 binding = BY_KEY.get(code);
        if (binding != null) binding.field_1661++;
    }
}
