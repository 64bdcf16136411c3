// Stand-in for net.minecraft.network.NetworkManager (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.network;

import io.netty.buffer.Unpooled;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.network.NetHandlerPlayClient;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stand-in: the in-process connection between the integrated server and the client. What one side sends waits
 * in order until the host processes the other side's incoming traffic on its tick.
 */
public class NetworkManager {
    private static final Logger LOGGER = LogManager.getLogger("NetworkManager");
    private final Queue<Runnable> toServer = new ConcurrentLinkedQueue<>();
    private final Queue<Runnable> toClient = new ConcurrentLinkedQueue<>();
    private NetHandlerPlayServer serverHandler;
    private NetHandlerPlayClient clientHandler;

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }

    public NetHandlerPlayClient getClientHandler() { return clientHandler; }

    public void setHandlers(NetHandlerPlayServer server, NetHandlerPlayClient client) {
        this.serverHandler = server;
        this.clientHandler = client;
    }

    public void sendToServer(Runnable delivery) { toServer.add(delivery); }

    public void sendToClient(Runnable delivery) { toClient.add(delivery); }

    /** Runs what reached the server, in order (on the server's thread). */
    public void processServerBound() { drain(toServer); }

    /** Runs what reached the client, in order (on the client's thread). */
    public void processClientBound() { drain(toClient); }

    /** A failing packet is logged and the rest still run, as the game loop's task runner does. */
    private static void drain(Queue<Runnable> queue) {
        Runnable r;
        while ((r = queue.poll()) != null) {
            try {
                r.run();
            } catch (Throwable t) {
                LOGGER.fatal("Error executing task", t);
            }
        }
    }

    /** A vanilla packet in its bytes: written now, read into a new instance on arrival. */
    public static <T extends INetHandler> Runnable deliver(Packet<T> packet, T receiver) {
        // Vanilla's in-process channel hands over the packet object; here it goes through its
        // bytes, so write and read must round-trip.
        PacketBuffer out = new PacketBuffer(Unpooled.buffer());
        try {
            packet.func_148840_b(out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        byte[] bytes = new byte[out.readableBytes()];
        out.readBytes(bytes);
        out.release();
        @SuppressWarnings("unchecked")
        Class<Packet<T>> type = (Class<Packet<T>>) packet.getClass();
        return () -> {
            try {
                Packet<T> received = type.getDeclaredConstructor().newInstance();
                received.func_148837_a(new PacketBuffer(Unpooled.wrappedBuffer(bytes)));
                received.func_148833_a(receiver);
            } catch (ReflectiveOperationException | java.io.IOException e) {
                throw new RuntimeException(e);
            }
        };
    }
}
