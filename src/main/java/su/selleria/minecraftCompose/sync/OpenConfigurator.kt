/*
 * Carries only the id of the entity whose configurator should open; it stays -1 until it is set or
 * read.
 */
package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraftforge.fml.common.network.simpleimpl.IMessage

@Suppress("unused")
class OpenConfigurator : IMessage {
    var entityId = -1

    override fun fromBytes(buf: ByteBuf) {
        entityId = buf.readInt()
    }

    override fun toBytes(buf: ByteBuf) {
        buf.writeInt(entityId)
    }
}
