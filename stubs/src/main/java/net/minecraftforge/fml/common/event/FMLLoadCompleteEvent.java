// Stand-in for net.minecraftforge.fml.common.event.FMLLoadCompleteEvent (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.event;

public class FMLLoadCompleteEvent extends FMLStateEvent {
}
