// Stand-in for Minecraft 1.21.1's MutableText (net.minecraft.text.MutableText): not the game's code; it keeps the words, not the style.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final StringBuilder text;

    class_5250(String string) { text = new StringBuilder(string); }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.getString());
        return this;
    }

    public class_5250 method_27692(class_124 formatting) { return this; }
    public class_5250 method_27695(class_124... formattings) { return this; }

    @Override public String getString() { return text.toString(); }
}
