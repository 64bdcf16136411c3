// Stand-in for net.minecraftforge.fml.common.event.FMLEvent (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.event;

/** A mod lifecycle event, handed to @Mod.EventHandler methods. */
public abstract class FMLEvent {
    public String description() {
        return getClass().getSimpleName();
    }
}
