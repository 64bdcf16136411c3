// Stand-in for net.minecraftforge.fml.common.eventhandler.EventPriority (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.eventhandler;

/** Listener order, first to last. */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
