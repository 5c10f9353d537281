/*
 * Base for the mod's tests. Before each test it deletes the saved config, clears the vault item
 * cache and starts a fresh game with its scene, keeping handles to the client, player and
 * interaction object. Helpers advance ticks, press keys, collect the texts a HUD frame drew, set
 * the player falling, landed or holding items, and drive the open screen by widget label. restart
 * can be called mid-test to reload the settings from disk.
 */
package com.melsavia;

import static org.junit.jupiter.api.Assertions.fail;

import com.melsavia.config.ModConfig;
import com.melsavia.util.VaultItemDetector;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;

/** Starts the mod in the stand-in host on its scene, with no saved config, and plays the player. */
public abstract class GameTest {
    protected class_310 mc;
    protected class_746 player;
    protected class_636 actions;

    @BeforeEach
    void startGame() throws Exception {
        // This is the file load and save use, so deleting it makes each test start from the
        // defaults.
        Files.deleteIfExists(Path.of("config", "melsavia.json"));
        // The vault cache is static and would otherwise carry over from one test to the next.
        VaultItemDetector.clearCache();
        restart();
    }

    protected void restart() throws Exception {
        mc = Main.start();
        Main.scene(mc);
        player = mc.field_1724;
        actions = mc.field_1761;
    }

    protected ModConfig cfg() { return MelsaViaMod.config; }

    protected void tick(int times) { for (int i = 0; i < times; i++) Main.tick(mc); }

    protected void press(int glfwKey) {
        // The press is queued on the binding and handled by the single tick that follows.
        class_304.press(glfwKey);
        tick(1);
    }

    /** Every text the frame drew, a line each; blinking lines are waited for up to a second. */
    protected String frame(String waitFor) throws InterruptedException {
        // Redraws every 20 ms until the wanted text appears or a second has passed, and returns
        // the last frame either way. With no waitFor it returns the first frame.
        for (long end = System.currentTimeMillis() + 1000; ; Thread.sleep(20)) {
            class_332 frame = Main.frame(mc);
            String text = frame.texts.stream().map(class_332.Drawn::text).collect(Collectors.joining("\n"));
            if (waitFor == null || text.contains(waitFor) || System.currentTimeMillis() > end) return text;
        }
    }

    protected String frame() throws InterruptedException { return frame(null); }

    /** Airborne at height y, falling 1 block a tick, fallen so far. */
    protected void fall(double y, float fallen) {
        player.onGround = false;
        player.pos = new class_243(0.5, y, 0.5);
        player.velocity = new class_243(0, -1, 0);
        // field_6017 is the fall distance the features read for damage estimates and thresholds.
        player.field_6017 = fallen;
    }

    protected void land() {
        player.onGround = true;
        player.gliding = false;
        player.pos = new class_243(0.5, 65, 0.5);
        player.velocity = class_243.field_1353;
        player.field_6017 = 0;
    }

    protected void give(int slot, class_1799 stack) { player.method_31548().method_5447(slot, stack); }

    protected class_1799 stack(net.minecraft.class_1792 item) { return new class_1799(item, 1); }

    protected int selectedSlot() { return player.method_31548().field_7545; }

    protected boolean holding(net.minecraft.class_1792 item) { return player.method_6047().method_31574(item); }

    // ── Screens: clicks and keys at the places the open screen laid out ──
    /** The widget with that label, else the first whose label starts with it. */
    protected class_339 widget(String label) {
        // An exact label wins over an earlier prefix match. fail throws, so a missing label never
        // returns null.
        class_339 found = null;
        for (var child : mc.field_1755.method_25396()) {
            if (!(child instanceof class_339 w)) continue;
            String text = w.method_25369().getString();
            if (text.equals(label)) return w;
            if (found == null && text.startsWith(label)) found = w;
        }
        return found != null ? found : fail("no widget labelled " + label);
    }

    protected void click(String label) {
        class_339 w = widget(label);
        // Clicks 2 pixels inside the widget's top-left corner so the point falls within its
        // bounds.
        clickAt(w.method_46426() + 2, w.method_46427() + 2);
    }

    protected void clickAt(double x, double y) {
        mc.field_1755.method_25402(x, y, 0);
        // The press may close the screen, so the release is sent only if a screen is still open.
        if (mc.field_1755 != null) mc.field_1755.method_25406(x, y, 0);
    }

    protected void type(String text) { for (char c : text.toCharArray()) mc.field_1755.method_25400(c, 0); }

    protected void key(int glfwKey) { mc.field_1755.method_25404(glfwKey, 0, 0); }

    protected boolean hasWidget(String label) {
        // Prefix match only, unlike widget, which prefers an exact label.
        return mc.field_1755.method_25396().stream()
                .anyMatch(c -> c instanceof class_339 w && w.method_25369().getString().startsWith(label));
    }

    protected static final net.minecraft.class_1792 MACE = class_1802.field_49814;
}
