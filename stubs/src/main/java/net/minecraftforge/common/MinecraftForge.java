// Stand-in for net.minecraftforge.common.MinecraftForge (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** The game's event bus: tick, render, input and entity events. */
    public static final EventBus EVENT_BUS = new EventBus();
}
