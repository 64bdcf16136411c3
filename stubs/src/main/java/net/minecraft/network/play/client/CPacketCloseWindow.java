// Stand-in for net.minecraft.network.play.client.CPacketCloseWindow (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.INetHandlerPlayServer;

/** Client → server: the player closed a window. */
public class CPacketCloseWindow implements Packet<INetHandlerPlayServer> {
    private int windowId;

    public CPacketCloseWindow() {
    }

    public CPacketCloseWindow(int windowId) {
        this.windowId = windowId;
    }

    @Override
    public void func_148833_a(INetHandlerPlayServer handler) {
        handler.func_147356_a(this);
    }

    @Override
    public void func_148837_a(PacketBuffer buf) {
        windowId = buf.readByte();
    }

    @Override
    public void func_148840_b(PacketBuffer buf) {
        buf.writeByte(windowId);
    }
}
