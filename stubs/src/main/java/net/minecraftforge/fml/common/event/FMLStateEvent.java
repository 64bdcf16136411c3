// Stand-in for net.minecraftforge.fml.common.event.FMLStateEvent (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public abstract class FMLStateEvent extends FMLEvent {
    /** The stand-in host is a physical client. */
    public Side getSide() {
        // Always CLIENT in this stub; Forge returns the physical side the game runs on.
        return Side.CLIENT;
    }
}
