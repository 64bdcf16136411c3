package su.selleria.minecraftCompose.sync

import net.minecraft.network.PacketBuffer
import net.minecraft.world.WorldServer
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import su.selleria.minecraftCompose.InWorldDisplayEntity

/**
 * Layout:
 * ```
 * int - entityId
 * DATA
 * ```
 */
object EntityDataRequestProcessor : IMessageHandler<EntityDataRequest, IMessage> {
    /**
     * A squared limit of 128 blocks, 16384, so it compares directly with a squared distance.
     */
    private const val MAX_DISTANCE_SQ = 128.0 * 128

    /**
     * Handles a client's data request on the server thread. The entity id is resolved in the
     * sending player's world, and only an InWorldDisplayEntity within range gets the payload
     * through handleDataRequest. The retained buffer is released in a finally block once the task
     * runs.
     */
    override fun onMessage(message: EntityDataRequest, ctx: MessageContext): IMessage? {
        val player = ctx.serverHandler.field_147369_b
        (player.field_70170_p as WorldServer).func_152344_a {
            try {
                val entity = player.field_70170_p.func_73045_a(message.entityId)

                // Missing, far or other entities are ignored silently; at 130 blocks the squared
                // distance is 16900, which is over 16384.
                if (entity is InWorldDisplayEntity && entity.func_70068_e(player) <= MAX_DISTANCE_SQ) {
                    entity.handleDataRequest(player, PacketBuffer(message.data))
                }
            } finally {
                message.data.release()
            }
        }
        return null
    }
}
