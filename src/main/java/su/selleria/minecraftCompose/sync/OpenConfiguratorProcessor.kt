package su.selleria.minecraftCompose.sync

import net.minecraft.client.Minecraft
import net.minecraftforge.fml.common.network.simpleimpl.IMessage
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.ConfiguratorScreens

/**
 * Opens the configurator screen for the received entity id on the client, with
 * ConfiguratorScreens.open queued onto the client thread rather than called from the network
 * handler.
 */
object OpenConfiguratorProcessor : IMessageHandler<OpenConfigurator, IMessage> {
    @SideOnly(Side.CLIENT)
    override fun onMessage(message: OpenConfigurator, ctx: MessageContext): IMessage? {
        Minecraft.func_71410_x().func_152344_a { ConfiguratorScreens.open(message.entityId) }

        // No reply is sent back to the server.
        return null
    }
}
