// Stand-in for net.minecraft.entity.player.EntityPlayer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A player: profile, inventory with held items, open container, permission check. */
public abstract class EntityPlayer extends Entity {
    private final GameProfile gameProfile;
    /** inventory */
    public InventoryPlayer field_71071_by;
    /** inventoryContainer */
    public Container field_71069_bz;
    /** openContainer */
    public Container field_71070_bA;

    public EntityPlayer(World worldIn, GameProfile gameProfileIn) {
        super(worldIn);
        // A profile without an id leaves a null UUID here; the real one falls back to the offline
        // UUID made from the name.
        this.field_96093_i = gameProfileIn.getId();
        this.gameProfile = gameProfileIn;
        this.field_71071_by = new InventoryPlayer(this);
        this.field_71069_bz = new ContainerPlayer(field_71071_by, !worldIn.field_72995_K, this);
        this.field_71070_bA = field_71069_bz;
    }

    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
    }

    /** canUseCommand: whether the player has the permission level for a command. */
    public abstract boolean func_70003_b(int permLevel, String commandName);

    /** getGameProfile */
    public GameProfile func_146103_bH() { return gameProfile; }

    @Override
    public String func_70005_c_() { return gameProfile.getName(); }

    @Override
    public float func_70047_e() { return 1.62F; }

    /** isSpectator: the stand-in has no game modes. */
    public boolean func_175149_v() { return false; }

    /** getHeldItem */
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.getOffHand();
    }

    /** setHeldItem */
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.func_70299_a(field_71071_by.field_70461_c, stack);
        else field_71071_by.setOffHand(stack);
    }

    /** interactOn: right-click on an entity. */
    public EnumActionResult func_190775_a(Entity entity, EnumHand hand) {
        return entity.func_184230_a(this, hand) ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
    }

    /** closeScreen: back to the player's own inventory container. */
    public void func_71053_j() {
        field_71070_bA = field_71069_bz;
    }
}
