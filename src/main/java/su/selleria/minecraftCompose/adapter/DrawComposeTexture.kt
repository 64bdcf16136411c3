/*
 * Draws the last framebuffer texture a ComposeAdapter produced as one textured quad covering
 * 0..width by 0..height at the given depth. Other adapter kinds, and adapters with no texture yet,
 * draw nothing.
 */
package su.selleria.minecraftCompose.adapter

import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import org.lwjgl.opengl.GL11

fun drawComposeTexture(
    adapter: ComposeAdapterBase,
    width: Double,
    height: Double,
    zLevel: Double
) {
    if (adapter is ComposeAdapter) {
        // A negative id means no frame has been drawn yet.
        if (adapter.lastDrawnFramebufferTextureId < 0)
            return

        GlStateManager.func_179144_i(adapter.lastDrawnFramebufferTextureId)

        val tessellator = Tessellator.func_178181_a()
        val bufferBuilder = tessellator.func_178180_c()
        bufferBuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181709_i)
        // Texture v goes from 0 at y=0 to 1 at y=height, so the texture's first row lands at the
        // top of the quad, and the white full-alpha colour is used on all four corners.
        bufferBuilder.func_181662_b(0.0, height, zLevel).func_187315_a(0.0, 1.0).func_181669_b(255, 255, 255, 255).func_181675_d()
        bufferBuilder.func_181662_b(width, height, zLevel).func_187315_a(1.0, 1.0).func_181669_b(255, 255, 255, 255).func_181675_d()
        bufferBuilder.func_181662_b(width, 0.0, zLevel).func_187315_a(1.0, 0.0).func_181669_b(255, 255, 255, 255).func_181675_d()
        bufferBuilder.func_181662_b(0.0, 0.0, zLevel).func_187315_a(0.0, 0.0).func_181669_b(255, 255, 255, 255).func_181675_d()
        tessellator.func_78381_a()
    }
}
