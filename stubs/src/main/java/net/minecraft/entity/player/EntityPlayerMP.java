// Stand-in for net.minecraft.entity.player.EntityPlayerMP (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.WorldServer;

/** The server's player. */
public class EntityPlayerMP extends EntityPlayer {
    private final int opLevel;
    private int currentWindowId;
    /** connection */
    public NetHandlerPlayServer field_71135_a;

    /** Stand-in: opLevel is the player's op permission level (0 = not an op). */
    public EntityPlayerMP(WorldServer world, GameProfile profile, int opLevel) {
        super(world, profile);
        this.opLevel = opLevel;
    }

    /** Ops have their level; everyone may use tell/help/me/trigger. */
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        // Unlike vanilla, "seed" is refused to non-ops here, and the level comes from the
        // constructor, not the server's op list.
        if ("tell".equals(commandName) || "help".equals(commandName) || "me".equals(commandName) || "trigger".equals(commandName)) {
            return true;
        }
        return opLevel > 0 && opLevel >= permLevel;
    }

    /** getNextWindowId */
    private void func_71117_bO() {
        currentWindowId = currentWindowId % 100 + 1;
    }

    /**
     * displayGui: opens the container the object makes under a new window id and tells the client the id
     * (vanilla's client then opens no screen for an unknown GUI id and puts the id on its open container).
     */
    public void func_180468_a(IInteractionObject guiOwner) {
        func_71117_bO();
        int windowId = currentWindowId;
        field_71135_a.field_147371_a.sendToClient(() -> {
            EntityPlayerSP client = Minecraft.func_71410_x().field_71439_g;
            if (client != null) client.field_71070_bA.field_75152_c = windowId;
        });
        field_71070_bA = guiOwner.func_174876_a(field_71071_by, this);
        field_71070_bA.field_75152_c = windowId;
    }

    /** closeScreen: closes the container here and the screen on the client. */
    @Override
    public void func_71053_j() {
        field_71135_a.field_147371_a.sendToClient(() -> {
            EntityPlayerSP client = Minecraft.func_71410_x().field_71439_g;
            if (client != null) client.func_175159_q();
        });
        func_71128_l();
    }

    /** closeContainer */
    public void func_71128_l() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }
}
