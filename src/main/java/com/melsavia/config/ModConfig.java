/*
 * Holds every user setting as public fields that Gson writes to and reads from melsavia.json in
 * Fabric's config folder. Defaults come from the field initialisers and the constructor. load
 * returns a fresh default object whenever the file is missing, unreadable or parses to null, and
 * save rewrites the whole file. Callers change fields directly and must call save to keep them.
 */
package com.melsavia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** Every setting, stored as melsavia.json in Fabric's config folder. */
public class ModConfig {
    /**
     * One pretty-printing instance serves both load and save, so the saved file stays readable by
     * hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public boolean modEnabled = true;

    // ── Vault ─────────────────────────────────────────────────────────────
    public boolean autoVaultClick = true;
    public boolean autoClickOminousVaults = true;
    public boolean autoClickRegularVaults = true;
    public boolean heavyCoreAlert = true;
    public int scanRange = 10;
    public int vaultClickDelay = 5;
    /**
     * Kept as a plain string rather than an enum, so any value in the file loads without a parse
     * error.
     */
    public String vaultFilterMode = "DISABLED";
    public List<String> filteredItems = new ArrayList<>();
    public boolean debugMode = false;

    // ── Mace ──────────────────────────────────────────────────────────────
    public boolean autoEquipMace = true;
    public boolean fallDistanceHud = true;
    public boolean showDamageEstimate = true;
    public boolean smashAssist = true;
    public boolean autoAttack = false;
    public int autoAttackDelay = 2;
    public double autoAttackReach = 3;
    public boolean windChargeBoost = true;
    public boolean safeLandingWarning = true;
    public int minEquipFallHeight = 3;
    public boolean showMaceInfo = true;

    // ── Elytra ────────────────────────────────────────────────────────────
    public boolean elytraEnabled = true;
    public boolean elytraAutoEquipMace = true;
    public boolean elytraSpeedHud = true;
    public boolean elytraDiveBomb = true;
    public boolean elytraAutoAttack = true;
    public int elytraAttackDelay = 2;
    public double elytraAttackReach = 3;
    public boolean elytraPullUpWarning = true;
    public int elytraPullUpHeight = 10;
    public boolean elytraSwapChestplate = true;
    public boolean elytraDamageHud = true;

    // ── HUD positions (-1: placed from the screen size) ───────────────────
    public int maceInfoX, maceInfoY;
    public int elytraHudX, elytraHudY;
    public int fallInfoX, fallInfoY;

    /**
     * Gson builds objects through this no-arg constructor and then overwrites only the fields
     * present in the file, so HUD positions missing from an older file keep these defaults.
     */
    public ModConfig() {
        resetHudPositions();
    }

    public void resetHudPositions() {
        maceInfoX = 5;
        maceInfoY = 5;
        elytraHudX = -1;
        elytraHudY = 5;
        fallInfoX = -1;
        fallInfoY = -1;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("melsavia.json");
    }

    /** The saved settings, or the defaults when the file is absent or unreadable. */
    public static ModConfig load() {
        if (Files.exists(file())) {
            try (Reader reader = Files.newBufferedReader(file())) {
                ModConfig cfg = GSON.fromJson(reader, ModConfig.class);
                // Gson returns null for an empty file, which also falls through to the defaults.
                if (cfg != null) return cfg;
            } catch (IOException | JsonParseException e) {
                // A malformed file, such as "{ not json", ends up here. The file is left as it is
                // until the next save overwrites it.
                System.err.println("[MelsaVia] Could not read " + file() + ", using defaults: " + e);
            }
        }
        return new ModConfig();
    }

    public void save() {
        try {
            // Creating the folder first lets a first save succeed when the config directory does
            // not exist yet. A failed write is only logged, and the settings stay in memory.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(this));
        } catch (IOException e) {
            System.err.println("[MelsaVia] Could not save " + file() + ": " + e);
        }
    }
}
