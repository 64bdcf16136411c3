package su.selleria.minecraftCompose

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.inventory.Container
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.play.client.CPacketCloseWindow
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneManager
import su.selleria.minecraftCompose.sync.channel
import su.selleria.minecraftCompose.sync.ModifyEntityData
import su.selleria.minecraftCompose.sync.OpenConfigurator

/**
 * Client-side handle for editing one display entity; edits go to the server as ModifyEntityData
 * packets.
 */
class ConfiguratorContainer(
    val entity: InWorldDisplayEntityBase,
) : Container() {
    companion object {
        /**
         * Placeholder location with both parts set to "-".
         */
        val NO_ENTITY = ResourceLocation("-", "-")

        /**
         * Server side: opens the configurator container on [entity] for [player]; with [sendOpen]
         * the client is told to open its screen too.
         */
        fun open(player: EntityPlayerMP, entity: InWorldDisplayEntityBase, sendOpen: Boolean) {
            player.func_180468_a(ConfiguratorInteractionObject(entity))
            if (sendOpen) {
                channel.sendTo(OpenConfigurator().apply { entityId = entity.func_145782_y() }, player)
            }
        }
    }

    var finished = false
        private set
    /**
     * Snapshot of the entity taken at construction and refreshed by apply, used to roll back
     * unsaved edits.
     */
    private var baseline = entity.serializeNBT()

    override fun func_75145_c(playerIn: EntityPlayer) = true

    /**
     * Server side: applies [data] to the entity, deletes it, or replaces it with a
     * [newEntityId] scene entity carrying [data], and reopens the configurator on that one.
     */
    fun process(player: EntityPlayerMP, data: NBTTagCompound, newEntityId: ResourceLocation, isDelete: Boolean) {
        // The entity keeps its own UUID; a replacement gets a new one (the world refuses a
        // second entity with the old one).
        data.func_82580_o("UUIDMost")
        data.func_82580_o("UUIDLeast")
        if (!isDelete) {
            entity.deserializeNBT(data)
            return
        }
        if (newEntityId == NO_ENTITY) {
            entity.func_70106_y()
            return
        }

        val world = entity.field_70170_p
        val newEntity = SceneManager.get(newEntityId)!!.createEntity(world)
        newEntity.deserializeNBT(data)
        world.func_72838_d(newEntity)
        entity.func_70106_y()
        open(player, newEntity, true)
    }

    @SideOnly(Side.CLIENT)
    fun apply() {
        // Sends the current state to the server, then moves the baseline so a later close keeps
        // these edits.
        channel.sendToServer(ModifyEntityData()
            .apply { data = entity.serializeNBT() })
        baseline = entity.serializeNBT()
    }

    @SideOnly(Side.CLIENT)
    fun save() {
        apply()
        // Set before close so that onScreenClosed does not restore the baseline over the saved
        // state.
        finished = true
        close()
    }

    @SideOnly(Side.CLIENT)
    fun cancel() {
        // Closes the screen without setting finished, so onScreenClosed reverts the entity to the
        // baseline.
        Minecraft.func_71410_x().func_147108_a(null)
    }

    @SideOnly(Side.CLIENT)
    fun deleteEntity() {
        channel.sendToServer(ModifyEntityData().apply { isDelete = true })
        finished = true
        close()
    }

    @SideOnly(Side.CLIENT)
    fun replaceEntity(scene: Scene) {
        channel.sendToServer(ModifyEntityData().apply {
            isDelete = true
            data = entity.serializeNBT()
            newEntityId = scene.name
        })
        // The screen is not closed here, unlike save and deleteEntity.
        finished = true
    }

    @SideOnly(Side.CLIENT)
    fun onScreenClosed() {
        // Guards against a second run, and against a revert after save, delete or replace.
        if (finished) return

        finished = true
        // Discard unsaved edits by restoring the state captured at the last apply
        entity.deserializeNBT(baseline)
        // Only tells the server the window closed when a client player exists.
        Minecraft.func_71410_x().field_71439_g?.also { player ->
            player.field_71174_a.func_147297_a(CPacketCloseWindow(player.field_71070_bA.field_75152_c))
        }
    }

    @SideOnly(Side.CLIENT)
    private fun close() {
        Minecraft.func_71410_x().field_71439_g.func_71053_j()
    }
}
