// Stand-in for net.minecraft.inventory.ContainerPlayer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

/** The player's own inventory window, open whenever no other container is. */
public class ContainerPlayer extends Container {
    public ContainerPlayer(InventoryPlayer playerInventory, boolean localWorld, EntityPlayer player) {
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return true;
    }
}
