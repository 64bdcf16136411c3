// Stand-in for net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.relauncher.Side;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A message channel. A sent message is encoded at once (discriminator byte, then toBytes) and travels over
 * the player's connection; the receiving side decodes it (fromBytes on a new instance) when the host processes
 * that side's incoming packets, and hands it to the handler registered for that side. A reply goes back.
 */
public class SimpleNetworkWrapper {
    private static final Logger LOGGER = LogManager.getLogger("FML");
    private final String channelName;
    private final Map<Integer, Class<? extends IMessage>> types = new ConcurrentHashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new ConcurrentHashMap<>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new ConcurrentHashMap<>());
        handlers.put(Side.SERVER, new ConcurrentHashMap<>());
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        try {
            registerMessage(messageHandler.getDeclaredConstructor().newInstance(), requestMessageType, discriminator, side);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        types.put(discriminator & 0xFF, requestMessageType);
        discriminators.put(requestMessageType, discriminator & 0xFF);
        handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) messageHandler);
    }

    /** To the server, over the client player's connection. */
    public void sendToServer(IMessage message) {
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null || player.field_71174_a == null) {
            LOGGER.warn("{}: no connection to the server, {} dropped", channelName, message.getClass().getName());
            return;
        }
        NetworkManager connection = player.field_71174_a.func_147298_b();
        byte[] bytes = encode(message);
        // Forge calls onMessage on the netty network thread, while this stub decodes and handles
        // the message inside this task, on whatever thread the host connection runs it. The
        // message is already encoded to bytes at this point, so later changes to it are not sent.
        connection.sendToServer(() -> receive(bytes, Side.SERVER, connection.getServerHandler()));
    }

    /** To one player's client. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        NetworkManager connection = player.field_71135_a.field_147371_a;
        byte[] bytes = encode(message);
        // As with sendToServer, decoding and the client handler run inside this queued task rather
        // than on Forge's network thread.
        connection.sendToClient(() -> receive(bytes, Side.CLIENT, connection.getClientHandler()));
    }

    private byte[] encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        try {
            buf.writeByte(discriminator);
            message.toBytes(buf);
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            return bytes;
        } finally {
            buf.release();
        }
    }

    private void receive(byte[] bytes, Side side, INetHandler netHandler) {
        ByteBuf buf = Unpooled.wrappedBuffer(bytes);
        try {
            Class<? extends IMessage> type = types.get((int) buf.readUnsignedByte());
            if (type == null) throw new IllegalStateException("Undefined message for discriminator " + bytes[0] + " in channel " + channelName);
            IMessage message = type.getDeclaredConstructor().newInstance();
            message.fromBytes(buf);
            IMessageHandler<IMessage, IMessage> handler = handlers.get(side).get(type);
            if (handler == null) {
                LOGGER.warn("{}: no {} handler for {}, dropped", channelName, side, type.getName());
                return;
            }
            IMessage reply = handler.onMessage(message, new MessageContext(netHandler, side));
            if (reply != null) {
                if (side == Side.SERVER) sendTo(reply, ((NetHandlerPlayServer) netHandler).field_147369_b);
                else sendToServer(reply);
            }
        } catch (Throwable t) {
            LOGGER.error("{}: exception while handling a message on the {} side", channelName, side, t);
        } finally {
            buf.release();
        }
    }
}
