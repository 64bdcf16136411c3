/*
 * Defines an in-world display entity tied to one fixed debug scene that renders debugUi. Every
 * instance returns the shared companion scene, which in turn reports this class and builds new
 * instances.
 */
package su.selleria.minecraftCompose.internal

import androidx.compose.runtime.Composable

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.InWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.ui.internal.debugUi

class DebugInWorldDisplayEntity(world: World) : InWorldDisplayEntity(world) {

    companion object {
        /**
         * Shared by all instances; createEntity lets the scene construct entities of this class
         * for a world.
         */
        val DEBUG_SCENE = object : Scene {

            override val name = ResourceLocation("borealis-compose", "debug")
            override val entityClass = DebugInWorldDisplayEntity::class.java
            override val id = 0
            override fun createEntity(world: World) = DebugInWorldDisplayEntity(world)

        }
    }

    override val scene = DEBUG_SCENE

    override fun createComposable(): @Composable () -> Unit = debugUi

    /**
     * Writes nothing, matching readSpawnData, which reads nothing; any field added to one side
     * must be handled in the same order on the other.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {}
    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {}

}
