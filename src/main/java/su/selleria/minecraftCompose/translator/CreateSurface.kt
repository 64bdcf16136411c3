/*
 * Wraps the currently bound OpenGL framebuffer in a Skia surface so Skia can draw straight into
 * it.
 */
package su.selleria.minecraftCompose.translator

import org.jetbrains.skia.BackendRenderTarget
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.DirectContext
import org.jetbrains.skia.Surface
import org.jetbrains.skia.SurfaceColorFormat
import org.jetbrains.skia.SurfaceOrigin
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30

@Suppress("unused")
internal fun createSurface(width: Int, height: Int, context: DirectContext): Surface {
    // Reads whichever framebuffer is bound right now, so the target must be bound before calling.
    val fbId = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING)
    // Zero samples, 8 stencil bits and RGBA8 format describe the existing framebuffer to Skia.
    val renderTarget = BackendRenderTarget.makeGL(width, height, 0, 8, fbId, GL11.GL_RGBA8)
    return checkNotNull(Surface.makeFromBackendRenderTarget(
        context, renderTarget, SurfaceOrigin.BOTTOM_LEFT, SurfaceColorFormat.RGBA_8888, ColorSpace.sRGB
    )) { "Error making surface" }
}
