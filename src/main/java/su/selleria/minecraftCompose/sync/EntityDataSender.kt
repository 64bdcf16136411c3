package su.selleria.minecraftCompose.sync

import io.netty.buffer.Unpooled
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

/**
 * Sends [entity]'s data, as its writeSpawnData writes it for [player], to that player.
 */
fun sendEntityData(entity: InWorldDisplayEntityBase, player: EntityPlayerMP) {
    // A fresh buffer for each send, since writeSpawnData may write different data for each player.
    val buffer = PacketBuffer(Unpooled.buffer())
    entity.writeSpawnData(player, buffer)
    channel.sendTo(CustomEntityData().apply {
        entityId = entity.func_145782_y()
        data = buffer
    }, player)
}

/**
 * Server side: a player that starts tracking a display gets its data.
 */
object SpawnDataSender {
    @SubscribeEvent
    fun onStartTracking(e: PlayerEvent.StartTracking) {
        // Only display entities send data; tracking of any other entity is ignored.
        val entity = e.target as? InWorldDisplayEntityBase ?: return
        // Tracking events are fired on the server, where every player is an EntityPlayerMP.
        entity.sendSpawnData(e.entityPlayer as EntityPlayerMP)
    }
}
