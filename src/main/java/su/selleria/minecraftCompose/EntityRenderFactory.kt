/*
 * Supplies a new ComposeEntityRenderer for each call. The cast to Render<Entity> is unchecked, so
 * the renderer must cope with any entity class registered with this factory.
 */
package su.selleria.minecraftCompose

import net.minecraft.client.renderer.entity.Render
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.entity.Entity
import net.minecraftforge.fml.client.registry.IRenderFactory

import su.selleria.minecraftCompose.scenes.ComposeEntityRenderer

internal object EntityRenderFactory : IRenderFactory<Entity> {
    override fun createRenderFor(manager: RenderManager): Render<Entity> {
        return ComposeEntityRenderer(manager) as Render<Entity>
    }
}
