/*
 * Describes one scene kind: its name, id, the entity class that shows it, and a factory for that
 * entity.
 */
package su.selleria.minecraftCompose.scenes

import net.minecraft.util.ResourceLocation
import net.minecraft.world.World

interface Scene {
    val name: ResourceLocation

    val entityClass: Class<out InWorldDisplayEntityBase>

    val id: Int

    fun createEntity(world: World): InWorldDisplayEntityBase
}
