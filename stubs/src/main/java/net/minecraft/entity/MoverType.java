// Stand-in for net.minecraft.entity.MoverType (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.entity;

public enum MoverType {
    SELF,
    PLAYER,
    PISTON,
    SHULKER_BOX,
    SHULKER
}
