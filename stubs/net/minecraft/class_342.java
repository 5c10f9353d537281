// Stand-in for Minecraft 1.21.1's TextFieldWidget (net.minecraft.client.gui.widget.TextFieldWidget): not the game's code.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) { this.maxLength = maxLength; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }
    public String method_1882() { return text; }
    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends at the end, without the game's cursor, selection or character filter.
        if (!method_25370() || text.length() >= maxLength) return false;
        text += chr;
        return true;
    }

    /** Backspace (259) erases the last character. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled; the game also handles arrows, delete and clipboard keys.
        if (!method_25370() || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xFF000000);
        String shown = text.isEmpty() && placeholder != null ? placeholder.getString() : text;
        context.method_25303(class_310.method_1551().field_1772, shown, method_46426() + 4, method_46427() + 6, 0xE0E0E0);
    }
}
