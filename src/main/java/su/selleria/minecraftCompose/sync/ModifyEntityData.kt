/*
 * Asks the server to change a configurator's entity. It carries a delete flag, an NBT compound and
 * the id of the entity type to use. The fields are written and read in that order through a
 * PacketBuffer, so both methods must keep the same sequence.
 */
package su.selleria.minecraftCompose.sync

import io.netty.buffer.ByteBuf
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import su.selleria.minecraftCompose.ConfiguratorContainer

@Suppress("unused")
class ModifyEntityData : IMessage {
    var isDelete = false
    var data = NBTTagCompound()
    var newEntityId: ResourceLocation = ConfiguratorContainer.NO_ENTITY

    override fun fromBytes(buf: ByteBuf) {
        PacketBuffer(buf).also {
            isDelete = it.readBoolean()
            // A null compound from the stream becomes an empty one, so data is never null.
            data = it.func_150793_b() ?: NBTTagCompound()
            // 32767 is passed as the largest allowed string length.
            newEntityId = ResourceLocation(it.func_150789_c(32767))
        }
    }

    override fun toBytes(buf: ByteBuf) {
        PacketBuffer(buf).also {
            it.writeBoolean(isDelete)
            it.func_150786_a(data)
            it.func_180714_a(newEntityId.toString())
        }
    }
}
