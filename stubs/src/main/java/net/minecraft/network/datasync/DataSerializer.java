// Stand-in for net.minecraft.network.datasync.DataSerializer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/** Writes and reads one data-manager value type. */
public interface DataSerializer<T> {
    /** write */
    void func_187160_a(PacketBuffer buf, T value);

    /** read */
    T func_187159_a(PacketBuffer buf);

    /** createKey */
    DataParameter<T> func_187161_a(int id);
}
