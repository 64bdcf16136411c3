// Stand-in for net.minecraft.entity.player.InventoryPlayer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.entity.player;

import java.util.Arrays;
import net.minecraft.item.ItemStack;

/** The 36 main slots (0-8 the hotbar), the selected hotbar slot and the off-hand slot. */
public class InventoryPlayer {
    private final ItemStack[] mainInventory = new ItemStack[36];
    private ItemStack offHand = ItemStack.field_190927_a;
    /** currentItem */
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
        Arrays.fill(mainInventory, ItemStack.field_190927_a);
    }

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? mainInventory[field_70461_c] : ItemStack.field_190927_a;
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        // Only 0-35; vanilla also maps armour and off-hand indices.
        mainInventory[index] = stack;
    }

    ItemStack getOffHand() { return offHand; }

    void setOffHand(ItemStack stack) { offHand = stack; }
}
