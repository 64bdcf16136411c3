/*
 * Carries an entity id followed by an opaque byte payload; the payload is retained on read and
 * must be released by CustomEntityDataProcessor.
 */
package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

@Suppress("unused")
class CustomEntityData : IMessage {
    var entityId = -1
    lateinit var data: ByteBuf

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
        // Kept alive until the handler releases it
        data = buf.retain()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(entityId)
        // Both entityId and data must be set before sending; an unset data throws.
        buf.writeBytes(data)
    }
}
