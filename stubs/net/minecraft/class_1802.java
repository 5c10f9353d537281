// Stand-in for Minecraft 1.21.1's Items (net.minecraft.item.Items): not the game's code; only the items MelsaVia and its scenes use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792());
    public static final class_1792 field_49814 = register("mace", new class_1792());
    public static final class_1792 field_49098 = register("wind_charge", new class_1792());
    public static final class_1792 field_49813 = register("heavy_core", new class_1792());
    public static final class_1792 field_47315 = register("trial_key", new class_1792());
    public static final class_1792 field_50139 = register("ominous_trial_key", new class_1792());
    public static final class_1792 field_8833 = register("elytra", new class_1770());
    public static final class_1792 field_8058 = register("diamond_chestplate", new class_1738(class_1304.field_6174));
    public static final class_1792 field_8477 = register("diamond", new class_1792());

    /**
     * Only records the id in a plain map read by field_41178, unlike the game, which registers
     * each item in the item registry.
     */
    private static class_1792 register(String path, class_1792 item) {
        class_7923.ITEM_IDS.put(item, class_2960.method_60655("minecraft", path));
        return item;
    }
}
