/*
 * Applies a ModifyEntityData on the server thread by passing its fields to the sender's open
 * ConfiguratorContainer; with any other container open, the message is dropped.
 */
package su.selleria.minecraftCompose.sync

import net.minecraft.world.WorldServer
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import su.selleria.minecraftCompose.ConfiguratorContainer

object ModifyEntityDataProcessor : IMessageHandler<ModifyEntityData, IMessage> {
    override fun onMessage(message: ModifyEntityData, ctx: MessageContext): IMessage? {
        val player = ctx.serverHandler.field_147369_b
        (player.field_70170_p as WorldServer).func_152344_a {
            // Checked inside the queued task, so the container open when it runs is the one used.
            val container = player.field_71070_bA as? ConfiguratorContainer ?: return@func_152344_a

            container.process(player, message.data, message.newEntityId, message.isDelete)
        }
        return null
    }
}
