/*
 * Each tick raises an alert when a heavy core appears on the ground nearby or in the inventory. It
 * also uses the vault block under the crosshair when that vault's item passes the configured
 * filter. The ground and inventory scans share alertCooldown and heavyCoreFlashTimer, so an alert
 * from either one silences both for 200 ticks. The vault path checks block type, ominous setting,
 * active state and key, and only then asks VaultItemDetector for the displayed item. It then
 * applies the whitelist or blacklist and uses the block. The HUD fields are cleared every tick and
 * filled only while a usable vault is aimed at.
 */
package com.melsavia.feature;

import com.melsavia.MelsaViaMod;
import com.melsavia.config.ModConfig;
import com.melsavia.util.VaultItemDetector;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3542;
import net.minecraft.class_3965;

/**
 * VAULT BOOSTER
 * ─────────────────────────────────────────────────────────────────────
 * Heavy Core nearby alert, inventory alert, auto-click vault,
 * filter system, multi-source item detection.
 */
public class VaultFeature {

    // ── Heavy Core Alert ─────────────────────────────────────────────────
    private boolean heavyCoreAlerted = false;
    /**
     * Ticks left for the HUD flash; either alert sets it to 100 and tick counts it down.
     */
    private int heavyCoreFlashTimer = 0;

    // ── Auto Vault ───────────────────────────────────────────────────────
    private int clickCooldown = 0;
    /**
     * These HUD fields are cleared at the start of each tick's vault check, so the getters
     * describe only the vault aimed at this tick.
     */
    private String currentDisplayItem = "";
    private boolean filterPassed = false;
    private boolean lookingAtVault = false;
    private String detectionMethod = "";
    private int candidatesCount = 0;

    // ── Inventory tracking ────────────────────────────────────────────────
    private int heavyCoreCountPrev = 0;
    /**
     * Ticks during which no new heavy core alert can fire, shared by the ground scan and the
     * inventory scan.
     */
    private int alertCooldown = 0;
    /**
     * Makes the first inventory scan only record a baseline, so heavy cores already carried do not
     * trigger an alert.
     */
    private boolean firstTick = true;

    // ── Debug ─────────────────────────────────────────────────────────────
    private List<String> lastDebugLog = List.of();

    // ── Getters ───────────────────────────────────────────────────────────
    public boolean isHeavyCoreNearby() { return heavyCoreAlerted; }
    public int getFlashTimer() { return heavyCoreFlashTimer; }
    public String getDisplayItem() { return currentDisplayItem; }
    public boolean isFilterPassed() { return filterPassed; }
    public boolean isLookingAtVault() { return lookingAtVault; }
    public String getDetectionMethod() { return detectionMethod; }
    public int getCandidatesCount() { return candidatesCount; }
    public List<String> getLastDebugLog() { return lastDebugLog; }

    public void tick(class_310 mc) {
        ModConfig cfg = MelsaViaMod.config;
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // Heavy core scan (both entity + inventory)
        if (cfg.heavyCoreAlert) {
            scanHeavyCoreEntities(mc, cfg);
            scanHeavyCoreInventory(mc);
        }
        // These two counters go down even when heavyCoreAlert is off, so a pending cooldown still
        // runs out.
        if (heavyCoreFlashTimer > 0) heavyCoreFlashTimer--;
        if (alertCooldown > 0) alertCooldown--;

        // Vault auto-click
        lookingAtVault = false;
        // If the click attempt is on cooldown or returns early, these stay empty or false for this
        // tick.
        currentDisplayItem = "";
        filterPassed = false;
        detectionMethod = "";
        candidatesCount = 0;

        if (cfg.autoVaultClick) {
            // A tick that lowers the cooldown makes no attempt, so a cooldown of N skips N ticks.
            if (clickCooldown > 0) clickCooldown--;
            else tryClickVault(mc, cfg);
        }
    }

    /**
     * Returns at the first failed check: no interaction manager, no block hit, not the vault
     * block, that vault kind turned off in config, vault not active, or required key missing.
     */
    private void tryClickVault(class_310 mc, ModConfig cfg) {
        if (mc.field_1761 == null) return;
        class_239 hit = mc.field_1765;
        if (hit == null || hit.method_17783() != class_239.class_240.field_1332) return;
        if (!(hit instanceof class_3965 blockHit)) return;

        class_2338 pos = blockHit.method_17777();
        class_2680 state = mc.field_1687.method_8320(pos);

        if (!state.method_27852(class_2246.field_48851)) return;

        // A missing ominous property counts as false, so the vault is treated as regular.
        boolean ominous = getBoolProperty(state, "ominous", false);
        if (ominous && !cfg.autoClickOminousVaults) return;
        if (!ominous && !cfg.autoClickRegularVaults) return;

        if (!isVaultActive(state)) return;
        // Ominous vaults need class_1802.field_50139 and regular vaults need
        // class_1802.field_47315, in any inventory slot.
        if (!hasRequiredKey(mc, ominous)) return;

        lookingAtVault = true;

        // Multi-source item detection
        class_2586 be = mc.field_1687.method_8321(pos);
        VaultItemDetector.DetectionResult detection = VaultItemDetector.detect(be, mc, pos);

        currentDisplayItem = detection.itemId();
        detectionMethod = detection.method();
        candidatesCount = detection.allFound().size();
        lastDebugLog = detection.debugLog();

        // Debug output to chat
        if (cfg.debugMode) {
            for (String line : detection.debugLog()) {
                mc.field_1724.method_7353(class_2561.method_43470("[Debug] " + line), false);
            }
        }

        filterPassed = shouldClickVault(currentDisplayItem, cfg);

        if (cfg.debugMode) {
            String res = filterPassed ? "§aPASS" : "§cBLOCK";
            mc.field_1724.method_7353(class_2561.method_43470("[Debug] Filter: " + cfg.vaultFilterMode
                    + " | Item: " + (currentDisplayItem.isEmpty() ? "UNKNOWN" : currentDisplayItem)
                    + " | Result: " + res), false);
        }

        if (!filterPassed) return;

        mc.field_1761.method_2896(mc.field_1724, class_1268.field_5808, blockHit);
        mc.field_1724.method_6104(class_1268.field_5808);
        // The delay is clamped to 1 through 10, so vaultClickDelay 0 gives 1 and 25 gives 10.
        clickCooldown = Math.max(1, Math.min(10, cfg.vaultClickDelay));
        VaultItemDetector.clearCache();

        // The minecraft: prefix is removed only for the chat text; an empty id shows as unknown.
        String shortId = currentDisplayItem.replace("minecraft:", "");
        mc.field_1724.method_7353(
                class_2561.method_43470("🔑 Vault clicked! ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43470(shortId.isEmpty() ? "unknown" : shortId).method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(" [" + detectionMethod + "]").method_27692(class_124.field_1063)),
                true);
    }

    /**
     * DISABLED accepts everything, even an unknown item. Other modes first reject a null or empty
     * id and minecraft:air, and any mode string not listed falls to the default branch and
     * accepts.
     */
    private boolean shouldClickVault(String itemId, ModConfig cfg) {
        if (cfg.vaultFilterMode.equals("DISABLED")) return true;
        if (itemId == null || itemId.isEmpty() || itemId.equals("minecraft:air")) return false;

        // Both sides go through normalizeId, so a filter entry " Diamond " matches the id
        // minecraft:diamond.
        String normalizedVault = normalizeId(itemId);
        boolean inList = cfg.filteredItems.stream()
                .anyMatch(filterItem -> normalizeId(filterItem).equals(normalizedVault));

        return switch (cfg.vaultFilterMode) {
            case "WHITELIST" -> inList;
            case "BLACKLIST" -> !inList;
            default -> true;
        };
    }

    /**
     * Returns empty for null. An id containing any colon keeps its namespace and is only trimmed
     * and lowercased.
     */
    private String normalizeId(String id) {
        if (id == null) return "";
        id = id.trim().toLowerCase();
        return id.contains(":") ? id : "minecraft:" + id;
    }

    // ── Heavy Core: ground scan ───────────────────────────────────────────
    private void scanHeavyCoreEntities(class_310 mc, ModConfig cfg) {
        // The area is the player's bounding box grown by scanRange in every direction.
        class_238 area = mc.field_1724.method_5829().method_1014(cfg.scanRange);
        List<class_1542> cores = mc.field_1687.method_8390(class_1542.class, area,
                e -> e.method_6983().method_31574(class_1802.field_49813));

        if (!cores.isEmpty()) {
            // Alerts once per appearance: heavyCoreAlerted stays true while any core is in range
            // and is cleared only when none are found. A core seen during the cooldown leaves the
            // flag false, so it alerts once the cooldown ends if it is still there.
            if (!heavyCoreAlerted && alertCooldown <= 0) {
                heavyCoreAlerted = true;
                heavyCoreFlashTimer = 100;
                alertCooldown = 200;
                // Reports the first entity in the returned list, which need not be the nearest.
                class_1542 firstCore = cores.get(0);
                double dist = mc.field_1724.method_5739(firstCore);
                mc.field_1724.method_7353(
                        class_2561.method_43470("⚡ HEAVY CORE ON GROUND! ⚡").method_27695(class_124.field_1065, class_124.field_1067),
                        false);
                mc.field_1724.method_7353(
                        class_2561.method_43470("  📍 Distance: " + String.format("%.1f", dist) + " blocks | Pos: "
                                + firstCore.method_24515().method_23854()).method_27692(class_124.field_1054),
                        false);
                mc.field_1724.method_5783(class_3417.field_15195, 1.0f, 1.0f);
            }
        } else {
            heavyCoreAlerted = false;
        }
    }

    // ── Heavy Core: inventory scan ────────────────────────────────────────
    private void scanHeavyCoreInventory(class_310 mc) {
        // Compares the total with the previous scan. A rise during alertCooldown still becomes the
        // new baseline, so it is never alerted later.
        int currentCount = countHeavyCores(mc);

        if (firstTick) {
            heavyCoreCountPrev = currentCount;
            firstTick = false;
            return;
        }

        if (currentCount > heavyCoreCountPrev && alertCooldown <= 0) {
            // With 1 before and 3 now, the message shows +2 and Total: 3.
            int gained = currentCount - heavyCoreCountPrev;
            heavyCoreFlashTimer = 100;
            alertCooldown = 200;
            mc.field_1724.method_7353(
                    class_2561.method_43470("⚡ HEAVY CORE OBTAINED! ⚡ (+" + gained + ")")
                            .method_27695(class_124.field_1065, class_124.field_1067),
                    false);
            mc.field_1724.method_7353(
                    class_2561.method_43470("  🎒 Total: " + currentCount).method_27692(class_124.field_1054),
                    false);
            mc.field_1724.method_5783(class_3417.field_15195, 1.0f, 2.0f);
        }

        heavyCoreCountPrev = currentCount;
    }

    /**
     * Adds up stack counts over every slot index from 0 to method_5439 minus one.
     */
    private int countHeavyCores(class_310 mc) {
        int count = 0;
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            class_1799 s = mc.field_1724.method_31548().method_5438(i);
            if (s.method_31574(class_1802.field_49813)) count += s.method_7947();
        }
        return count;
    }

    // ── Block helpers ─────────────────────────────────────────────────────
    private boolean isVaultActive(class_2680 state) {
        // The vault_state property must read exactly "active"; if it is missing the result is null
        // and the check is false.
        String vs = getStringProperty(state, "vault_state");
        return vs != null && vs.equals("active");
    }

    private boolean hasRequiredKey(class_310 mc, boolean ominous) {
        class_1792 target = ominous ? class_1802.field_50139 : class_1802.field_47315;
        for (int i = 0; i < mc.field_1724.method_31548().method_5439(); i++) {
            if (mc.field_1724.method_31548().method_5438(i).method_31574(target)) return true;
        }
        return false;
    }

    private boolean getBoolProperty(class_2680 state, String name, boolean fallback) {
        for (var e : state.method_11656().entrySet()) {
            // Matches by property name. A property with that name but a value that is not a
            // Boolean is skipped, and the search goes on to the other entries.
            if (e.getKey().method_11899().equals(name) && e.getValue() instanceof Boolean b) return b;
        }
        return fallback;
    }

    private String getStringProperty(class_2680 state, String name) {
        for (var e : state.method_11656().entrySet()) {
            if (e.getKey().method_11899().equals(name)) {
                Object v = e.getValue();
                // Values implementing class_3542 give the string from method_15434; any other
                // value falls back to toString.
                if (v instanceof class_3542 si) return si.method_15434();
                return v.toString();
            }
        }
        return null;
    }
}
