/*
 * Declares a display entity that inherits all behaviour from PokemonTopEntity and changes only the
 * Scene it reports, whose companion object supplies the registry name, entity class, numeric id
 * and factory.
 */
package su.selleria.minecraftCompose.integration.pixelmonWorkshops

import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene

class PokemonCatchLegendaryTopEntity(world: World) : PokemonTopEntity(world) {
    /**
     * All instances share the single companion Scene object.
     */
    override val scene = Companion.scene

    companion object {
        val scene: Scene = object: Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:pokemon_catch_legendary_top")
            override val entityClass: Class<out InWorldDisplayEntityBase> = PokemonCatchLegendaryTopEntity::class.java
            override val id: Int = 3
            // The factory builds this same class, matching entityClass above.
            override fun createEntity(world: World) = PokemonCatchLegendaryTopEntity(world)
        }
    }
}
