// Stand-in for net.minecraft.item.ItemStack (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A count of an item; the empty stack reads as air. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int stackSize;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this.item = item;
        this.stackSize = amount;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    /** getItem */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : stackSize;
    }

    /** copy */
    public ItemStack func_77946_l() {
        return func_190926_b() ? field_190927_a : new ItemStack(item, stackSize);
    }

    /** useItemRightClick */
    public ActionResult<ItemStack> func_77957_a(World worldIn, EntityPlayer playerIn, EnumHand hand) {
        return func_77973_b().func_77659_a(worldIn, playerIn, hand);
    }

    @Override
    public String toString() {
        // Vanilla prints the translation key and @damage here, not the registry name.
        return func_190916_E() + "x" + func_77973_b();
    }
}
