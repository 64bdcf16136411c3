// Stand-in for net.minecraft.item.Item (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** An item type. */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    private String translationKey;

    /** setTranslationKey */
    public Item func_77655_b(String key) {
        this.translationKey = key;
        return this;
    }

    /** onItemRightClick: the held stack is used (right-click in the air); by default nothing happens. */
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        return new ActionResult<>(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
    }

    @Override
    public String toString() {
        return getRegistryName() == null ? super.toString() : getRegistryName().toString();
    }
}
