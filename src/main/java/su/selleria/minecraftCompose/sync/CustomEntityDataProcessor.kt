/*
 * Applies a received entity payload on the client. The work is queued onto the client thread and
 * looks up the entity by id in the current world. Only an InWorldDisplayEntityBase reads the
 * payload as spawn data and then gets onSpawnDataRead. The buffer retained in
 * CustomEntityData.fromBytes is released afterwards.
 */
package su.selleria.minecraftCompose.sync

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

object CustomEntityDataProcessor : IMessageHandler<CustomEntityData, IMessage> {
    @SideOnly(Side.CLIENT)
    override fun onMessage(message: CustomEntityData, ctx: MessageContext): IMessage? {
        val mc = Minecraft.func_71410_x()
        mc.func_152344_a {
            try {
                // A missing world, an unknown id or another entity type skips the read.
                mc.field_71441_e?.func_73045_a(message.entityId)
                    ?.run { this as? InWorldDisplayEntityBase }
                    ?.run {
                        readSpawnData(PacketBuffer(message.data))
                        onSpawnDataRead()
                    }
            } finally {
                // Runs even when reading throws, balancing the retain from fromBytes.
                message.data.release()
            }
        }
        return null
    }
}
