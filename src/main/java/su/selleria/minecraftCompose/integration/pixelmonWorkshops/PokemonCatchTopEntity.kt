/*
 * Declares a display entity that inherits all behaviour from PokemonTopEntity and differs only in
 * the Scene it reports, whose companion object supplies the registry name, entity class, numeric
 * id and factory.
 */
package su.selleria.minecraftCompose.integration.pixelmonWorkshops

import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene

class PokemonCatchTopEntity(world: World) : PokemonTopEntity(world) {
    /**
     * Every instance returns the one shared companion Scene.
     */
    override val scene = Companion.scene

    companion object {
        val scene: Scene = object: Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:pokemon_catch_top")
            override val entityClass: Class<out InWorldDisplayEntityBase> = PokemonCatchTopEntity::class.java
            // Sibling scenes in this package use ids 3 and 4.
            override val id: Int = 2
            override fun createEntity(world: World) = PokemonCatchTopEntity(world)
        }
    }
}
