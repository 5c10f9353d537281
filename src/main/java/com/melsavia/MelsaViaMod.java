/*
 * Wires the mod into the client. At start it loads the settings into a static field, builds one
 * instance of each feature and the HUD renderer, and registers four key bindings, an end-of-tick
 * handler and a HUD draw callback. Each client tick first handles the GUI and toggle keys, then
 * runs the mace, vault and elytra features in that order, but only while the mod is enabled.
 * Features and the HUD reach shared state through the static INSTANCE and config fields, so
 * onInitializeClient must run before any tick or draw.
 */
package com.melsavia;

import com.melsavia.config.ModConfig;
import com.melsavia.feature.ElytraFeature;
import com.melsavia.feature.MaceFeature;
import com.melsavia.feature.VaultFeature;
import com.melsavia.gui.ConfigScreen;
import com.melsavia.render.HudRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Client entrypoint: loads the config, creates the features and the HUD once, registers the keys,
 * the client tick and the HUD callback.
 */
public class MelsaViaMod implements ClientModInitializer {

    /**
     * Assigned in onInitializeClient; ElytraFeature reaches the mace feature's Density level
     * through it.
     */
    public static MelsaViaMod INSTANCE;
    public static ModConfig config;

    private static final String CATEGORY = "category.melsavia";

    private MaceFeature maceFeature;
    private VaultFeature vaultFeature;
    private ElytraFeature elytraFeature;
    private class_304 openGuiKey, toggleKey, windBoostKey, elytraDiveKey;

    public MaceFeature getMaceFeature() { return maceFeature; }
    public VaultFeature getVaultFeature() { return vaultFeature; }
    public ElytraFeature getElytraFeature() { return elytraFeature; }
    public class_304 getOpenGuiKey() { return openGuiKey; }
    public class_304 getToggleKey() { return toggleKey; }
    public class_304 getWindBoostKey() { return windBoostKey; }
    public class_304 getElytraDiveKey() { return elytraDiveKey; }

    /** The bound key's name as the game shows it, e.g. "V". */
    public static String getKeyName(class_304 key) {
        return key.method_16007().getString();
    }

    @Override
    public void onInitializeClient() {
        INSTANCE = this;
        // The config is loaded before the features are built and before the tick is registered, so
        // no tick ever sees a null config.
        config = ModConfig.load();

        maceFeature = new MaceFeature();
        vaultFeature = new VaultFeature();
        elytraFeature = new ElytraFeature();
        HudRenderer hud = new HudRenderer();

        // GLFW key codes: 86 = V, 71 = G, 66 = B, 88 = X
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304("key.melsavia.open_gui", 86, CATEGORY));
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304("key.melsavia.toggle", 71, CATEGORY));
        windBoostKey = KeyBindingHelper.registerKeyBinding(new class_304("key.melsavia.wind_boost", 66, CATEGORY));
        elytraDiveKey = KeyBindingHelper.registerKeyBinding(new class_304("key.melsavia.elytra_dive", 88, CATEGORY));

        // The tick handler reads the key fields, so it is registered only after all four bindings
        // are assigned.
        ClientTickEvents.END_CLIENT_TICK.register(this::onClientTick);
        HudRenderCallback.EVENT.register(hud::render);
    }

    private void onClientTick(class_310 mc) {
        while (openGuiKey.method_1436()) {
            mc.method_1507(new ConfigScreen(mc.field_1755));
        }
        while (toggleKey.method_1436()) {
            config.modEnabled = !config.modEnabled;
            config.save();
            // The setting is flipped and saved even with no player in a world; only the action-bar
            // message needs a player.
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("[MelsaVia] " + (config.modEnabled ? "Enabled" : "Disabled"))
                        .method_27692(config.modEnabled ? class_124.field_1060 : class_124.field_1061), true);
            }
        }
        // The keys are read above this check so the toggle key can turn the mod back on while it
        // is off; the features never tick while it is off.
        if (!config.modEnabled) return;

        // The wind-boost and dive keys are passed on, and each feature reads its own key itself.
        maceFeature.tick(mc, windBoostKey);
        vaultFeature.tick(mc);
        elytraFeature.tick(mc, elytraDiveKey);
    }
}
