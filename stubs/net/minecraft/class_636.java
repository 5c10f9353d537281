// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager):
// not the game's code. It records what the player did.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    public final List<class_1297> attacked = new ArrayList<>();
    public final List<class_1792> usedItems = new ArrayList<>();
    public final List<class_2338> usedBlocks = new ArrayList<>();

    public void method_2918(class_1657 player, class_1297 target) { attacked.add(target); }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1661 inventory = player.method_31548();
        class_1799 stack = player.method_6047();
        usedItems.add(stack.method_7909());
        // As the game does, using a chest item (elytra, chestplate) from the hand swaps it with the chest slot.
        if (stack.method_7909() instanceof class_5151 equipment && equipment.method_7685() == class_1304.field_6174) {
            inventory.method_5447(inventory.field_7545, inventory.method_5438(38));
            inventory.method_5447(38, stack);
        }
        // The same result for any item; the game returns the item's own use result.
        return class_1269.field_5812;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        usedBlocks.add(hit.method_17777());
        return class_1269.field_5812;
    }
}
