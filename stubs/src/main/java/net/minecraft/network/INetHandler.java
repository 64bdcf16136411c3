// Stand-in for net.minecraft.network.INetHandler (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network;

/** One side's handler of a connection. */
public interface INetHandler {
}
