// Stand-in for net.minecraft.util.EnumHand (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND,
    OFF_HAND
}
