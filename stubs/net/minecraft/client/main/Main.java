// Stand-in host for MelsaVia: not the game's or Fabric's code. It does their part on a small scene
// (reads fabric.mod.json, starts the client entrypoint, runs client ticks, renders the HUD and any open
// screen) and prints what the mod said and drew.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        class_310 mc = start();
        scene(mc);
        class_746 player = mc.field_1724;
        for (int tick = 0; tick < 15; tick++) {
            // The host's physics: the player falls 0.8 blocks a tick towards the zombie.
            player.velocity = new class_243(0, -0.8, 0);
            player.pos = new class_243(player.pos.field_1352, player.pos.field_1351 - 0.8, player.pos.field_1350);
            player.field_6017 += 0.8f;
            tick(mc);
        }
        class_332 frame = frame(mc);
        player.chat.forEach(line -> System.out.println("[chat] " + line));
        player.actionBar.forEach(line -> System.out.println("[action bar] " + line));
        frame.texts.forEach(text -> System.out.println("[hud] " + text.text()));
    }

    /** A game start: creates the client, then reads fabric.mod.json and initialises its client entrypoints. */
    public static class_310 start() throws Exception {
        ClientTickEvents.END_CLIENT_TICK.clear();
        HudRenderCallback.EVENT.clear();
        class_310 mc = new class_310();
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            // Only a plain class name with a no-argument constructor works here; Fabric also
            // accepts Class::field and Class::method references and object entries with an
            // adapter.
            Object initializer = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
            ((ClientModInitializer) initializer).onInitializeClient();
        }
        return mc;
    }

    /**
     * The player over a stone floor at y 64: an enchanted mace in hotbar slot 1, a wind charge in slot 2,
     * 15 blocks above a zombie, a heavy core lying 3 blocks from the zombie.
     */
    public static void scene(class_310 mc) {
        class_638 world = new class_638();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) world.method_8501(new class_2338(x, 64, z), class_2246.field_10340.method_9564());
        }
        class_746 player = new class_746();
        player.pos = new class_243(0.5, 80, 0.5);
        class_1799 mace = new class_1799(class_1802.field_49814, 1);
        mace.method_58657().add("minecraft:density", 3);
        player.method_31548().method_5447(1, mace);
        player.method_31548().method_5447(2, new class_1799(class_1802.field_49098, 16));
        world.method_53875(player);
        world.method_53875(new class_1642(new class_243(0.5, 65, 0.5)));
        world.method_53875(new class_1542(new class_243(3.5, 65, 0.5), new class_1799(class_1802.field_49813, 1)));
        mc.field_1687 = world;
        mc.field_1724 = player;
        mc.field_1761 = new class_636();
    }

    public static void tick(class_310 mc) {
        // Only END_CLIENT_TICK fires, with no game tick before it; the game fires
        // START_CLIENT_TICK, runs its tick, then fires END_CLIENT_TICK.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
    }

    /** One frame: the HUD, then the open screen. */
    public static class_332 frame(class_310 mc) {
        class_332 context = new class_332();
        // An empty tick counter; in the game it carries the frame's tick delta.
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        if (mc.field_1755 != null) mc.field_1755.method_25394(context, 0, 0, 0);
        return context;
    }
}
