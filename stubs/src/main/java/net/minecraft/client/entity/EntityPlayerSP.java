// Stand-in for net.minecraft.client.entity.EntityPlayerSP (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.CPacketCloseWindow;
import net.minecraft.world.World;

/** The client's own player. */
public class EntityPlayerSP extends EntityPlayer {
    private int permissionLevel = 0;
    /** connection */
    public final NetHandlerPlayClient field_71174_a;
    /** mc */
    protected final Minecraft field_71159_c;

    public EntityPlayerSP(Minecraft mcIn, World worldIn, GameProfile profile, NetHandlerPlayClient netHandler) {
        super(worldIn, profile);
        this.field_71159_c = mcIn;
        this.field_71174_a = netHandler;
    }

    /** setPermissionLevel (from the server's op status) */
    public void func_184839_n(int level) {
        permissionLevel = level;
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return permLevel <= permissionLevel;
    }

    /** closeScreen: tells the server the window closed, then closes the screen. */
    @Override
    public void func_71053_j() {
        field_71174_a.func_147297_a(new CPacketCloseWindow(field_71070_bA.field_75152_c));
        func_175159_q();
    }

    /** closeScreenAndDropStack */
    public void func_175159_q() {
        // The real client first empties the stack held on the cursor; this stub leaves it.
        super.func_71053_j();
        field_71159_c.func_147108_a(null);
    }
}
