// Stand-in for net.minecraft.world.IInteractionObject (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

/** Something that opens a container for a player (EntityPlayerMP.func_180468_a). */
public interface IInteractionObject extends IWorldNameable {
    /** createContainer */
    Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer playerIn);

    /** getGuiID */
    String func_174875_k();
}
