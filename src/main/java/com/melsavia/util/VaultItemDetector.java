/*
 * Reports which item a vault block entity displays, falling back to the last item recorded at the
 * same position. The result carries the item, how it was found, every item seen there and a debug
 * log. Both static maps persist across calls and are emptied only by clearCache, which GameTest
 * calls before each test.
 */
package com.melsavia.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9199;

/**
 * Finds the item a vault shows: its shared data first, then the last item seen at that position.
 */
public final class VaultItemDetector {
    private VaultItemDetector() {}

    public record DetectionResult(String itemId, String method, List<String> allFound, List<String> debugLog) {}

    /**
     * Every item seen at each position, in first-seen order thanks to LinkedHashSet.
     */
    private static final Map<class_2338, Set<String>> FOUND = new HashMap<>();
    private static final Map<class_2338, String> LAST_SEEN = new HashMap<>();

    public static DetectionResult detect(class_2586 be, class_310 mc, class_2338 pos) {
        List<String> log = new ArrayList<>();
        // The entry is created even when nothing is found, so a position can map to an empty set.
        Set<String> found = FOUND.computeIfAbsent(pos, p -> new LinkedHashSet<>());

        // An empty string stands for no item, both here and in the returned result.
        String itemId = "";
        if (be instanceof class_9199 vault) {
            class_1799 display = vault.method_56735().method_56787();
            if (!display.method_7960()) itemId = class_7923.field_41178.method_10221(display.method_7909()).toString();
            log.add("SharedData: " + (itemId.isEmpty() ? "no display item" : itemId));
        } else {
            log.add("SharedData: no vault block entity");
        }
        if (!itemId.isEmpty()) {
            found.add(itemId);
            LAST_SEEN.put(pos, itemId);
            // List.copyOf returns a snapshot, so later detections at this position do not change
            // earlier results.
            return new DetectionResult(itemId, "SharedData", List.copyOf(found), log);
        }

        String cached = LAST_SEEN.get(pos);
        log.add("Cache: " + (cached == null ? "nothing seen here" : cached));
        if (cached != null) return new DetectionResult(cached, "Cache", List.copyOf(found), log);

        // Neither source had an item, so the result has an empty id and method "None".
        return new DetectionResult("", "None", List.copyOf(found), log);
    }

    public static void clearCache() {
        FOUND.clear();
        LAST_SEEN.clear();
    }
}
