/*
 * Base for display entities that open the configurator when a player uses them with a
 * ConfiguratorWand. The client side opens the screen, and the server side opens the matching
 * container without sending an open packet, since the client opens its own. Clients can also ask
 * for the entity's data again through an EntityDataRequest packet.
 */
package su.selleria.minecraftCompose

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.EnumHand
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import io.netty.buffer.Unpooled

import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.sync.channel
import su.selleria.minecraftCompose.sync.EntityDataRequest

abstract class InWorldDisplayEntity(world: World) : InWorldDisplayEntityBase(world) {
    override fun func_184230_a(player: EntityPlayer, hand: EnumHand): Boolean {
        val stack = player.func_184586_b(hand)
        // Any other held item falls back to the default interaction.
        if (stack.func_77973_b() !is ConfiguratorWand) return super.func_184230_a(player, hand)
        // When the permission check fails, true is still returned, so the use counts as handled
        // but nothing opens.
        if (!player.func_70003_b(4, "compose-configurator")) return true

        if (field_70170_p.field_72995_K) {
            ConfiguratorScreens.open(this)
        } else {
            ConfiguratorContainer.open(player as EntityPlayerMP, this, false)
        }

        return true
    }

    @SideOnly(Side.CLIENT)
    protected fun requestData(packet: PacketBuffer = PacketBuffer(Unpooled.buffer())) {
        channel.sendToServer(EntityDataRequest().apply {
            entityId = this@InWorldDisplayEntity.func_145782_y()
            data = packet
        })
    }

    /**
     * Answers a [requestData] from [player]; by default the display's data is sent again.
     */
    open fun handleDataRequest(player: EntityPlayerMP, data: PacketBuffer) {
        sendSpawnData(player)
    }
}
