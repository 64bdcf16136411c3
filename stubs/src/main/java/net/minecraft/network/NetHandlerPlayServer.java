// Stand-in for net.minecraft.network.NetHandlerPlayServer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.INetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketCloseWindow;

/** The server's side of a player's connection. */
public class NetHandlerPlayServer implements INetHandlerPlayServer {
    /** netManager */
    public final NetworkManager field_147371_a;
    /** player */
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager networkManager, EntityPlayerMP player) {
        this.field_147371_a = networkManager;
        this.field_147369_b = player;
        // Vanilla also registers with the manager; here setHandlers does.
        player.field_71135_a = this;
    }

    /** processCloseWindow: closes the player's open container. */
    @Override
    public void func_147356_a(CPacketCloseWindow packet) {
        field_147369_b.func_71128_l();
    }
}
