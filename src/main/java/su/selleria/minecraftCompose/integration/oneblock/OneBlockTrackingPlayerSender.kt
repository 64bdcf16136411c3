/*
 * Invoked with a player's own score or null, it writes the top entity's spawn data for that player
 * into the held packet buffer, then sends the held message to that player over the sync channel.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer

import su.selleria.minecraftCompose.sync.CustomEntityData
import su.selleria.minecraftCompose.sync.channel

internal class OneBlockTrackingPlayerSender(
    private val entity: OneBlockTopEntity,
    private val player: EntityPlayerMP,
    private val packet: PacketBuffer,
    private val message: CustomEntityData
) : (ScoreWithIsland?) -> Unit {

    override fun invoke(selfScore: ScoreWithIsland?) {
        entity.writeSpawnData(player, packet, selfScore)
        channel.sendTo(message, player)
    }

}
