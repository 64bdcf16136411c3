// Stand-in for net.minecraft.network.play.INetHandlerPlayServer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.play;

import net.minecraft.network.INetHandler;
import net.minecraft.network.play.client.CPacketCloseWindow;

/**
 * The real interface declares many more handlers.
 */
public interface INetHandlerPlayServer extends INetHandler {
    /** processCloseWindow */
    void func_147356_a(CPacketCloseWindow packet);
}
