// Stand-in for net.minecraft.inventory.Container (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

/** A window a player has open on the server (slots are not modelled). */
public abstract class Container {
    /** windowId */
    public int field_75152_c;

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer playerIn);

    /** onContainerClosed */
    public void func_75134_a(EntityPlayer playerIn) {
    }
}
