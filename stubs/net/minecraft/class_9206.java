// Stand-in for Minecraft 1.21.1's VaultState (net.minecraft.block.enums.VaultState): not the game's code.
// MelsaVia names none of its values; they carry their yarn names here, as their intermediary names are not known.
package net.minecraft;

import java.util.Locale;

public enum class_9206 implements class_3542 {
    INACTIVE, ACTIVE, UNLOCKING, EJECTING;

    @Override public String method_15434() { return name().toLowerCase(Locale.ROOT); }
}
