/*
 * Holds one global map of scenes keyed by each scene's name, for registering, looking up and
 * iterating.
 */
package su.selleria.minecraftCompose.scenes

import net.minecraft.util.ResourceLocation

object SceneManager : Iterable<Map.Entry<ResourceLocation, Scene>> {

    private val sceneRegistry = HashMap<ResourceLocation, Scene>()

    fun register(scene: Scene) {
        // A later scene with the same name replaces the earlier one.
        sceneRegistry[scene.name] = scene
    }

    fun get(name: ResourceLocation): Scene? {
        return sceneRegistry[name]
    }

    override fun iterator(): Iterator<Map.Entry<ResourceLocation, Scene>> {
        return sceneRegistry.iterator()
    }
}
