/*
 * Opens the configurator screen on the client, either for an entity object or by entity id. If the
 * id is not yet known to the client world, it is kept as pending. A tick handler then retries the
 * lookup at the end of each client tick, for up to PENDING_TICKS ticks. The object registers
 * itself on the Forge event bus on first need and stays registered.
 */
package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent
import net.minecraftforge.fml.common.gameevent.TickEvent
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

object ConfiguratorScreens {
    /**
     * A value of -1 means nothing is pending. Any direct open clears it, so a later retry cannot
     * open a second screen.
     */
    private var pendingEntityId = -1
    private var pendingTicksLeft = 0
    private var registered = false
    private const val PENDING_TICKS = 40

    @SideOnly(Side.CLIENT)
    fun open(entity: InWorldDisplayEntityBase) {
        pendingEntityId = -1
        Minecraft.func_71410_x().func_147108_a(ConfiguratorScreen(entity))
    }

    @SideOnly(Side.CLIENT)
    fun open(entityId: Int) {
        val entity = findEntity(entityId)
        if (entity != null) {
            open(entity)
            return
        }

        // The entity may not be on the client yet; retry on client ticks for a while
        pendingEntityId = entityId
        // A new request overwrites any earlier pending id and restarts the countdown.
        pendingTicksLeft = PENDING_TICKS
        if (!registered) {
            registered = true
            MinecraftForge.EVENT_BUS.register(this)
        }
    }

    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    fun onClientTick(event: TickEvent.ClientTickEvent) {
        // Only the END phase counts, so each tick uses up one retry.
        if (event.phase != TickEvent.Phase.END || pendingEntityId < 0) return

        val entity = findEntity(pendingEntityId)
        if (entity != null) {
            open(entity)
        } else if (--pendingTicksLeft <= 0) {
            pendingEntityId = -1
        }
    }

    @SideOnly(Side.CLIENT)
    private fun findEntity(entityId: Int) = Minecraft.func_71410_x().field_71441_e?.func_73045_a(entityId) as? InWorldDisplayEntityBase
}
