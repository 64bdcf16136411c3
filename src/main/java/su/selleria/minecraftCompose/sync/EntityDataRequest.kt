/*
 * Client-to-server message with the same layout as CustomEntityData: an int entity id, then a
 * retained payload that EntityDataRequestProcessor releases.
 */
package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

/**
 * Serverbound
 */
class EntityDataRequest : IMessage {
    var entityId = -1
    lateinit var data: ByteBuf

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
        // Kept alive until the handler releases it
        data = buf.retain()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(entityId)
        buf.writeBytes(data)
    }
}
