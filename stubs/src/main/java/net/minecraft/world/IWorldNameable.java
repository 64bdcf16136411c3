// Stand-in for net.minecraft.world.IWorldNameable (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IWorldNameable {
    /** getName */
    String func_70005_c_();

    /** hasCustomName */
    boolean func_145818_k_();

    /** getDisplayName */
    ITextComponent func_145748_c_();
}
