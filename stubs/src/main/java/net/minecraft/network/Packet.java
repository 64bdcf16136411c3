// Stand-in for net.minecraft.network.Packet (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network;

import java.io.IOException;

/** A vanilla packet: written to bytes by the sender, read into a new instance (no-arg constructor) by the receiver. */
public interface Packet<T extends INetHandler> {
    /** readPacketData */
    void func_148837_a(PacketBuffer buf) throws IOException;

    /** writePacketData */
    void func_148840_b(PacketBuffer buf) throws IOException;

    /** processPacket */
    void func_148833_a(T handler);
}
