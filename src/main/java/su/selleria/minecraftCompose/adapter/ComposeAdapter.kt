/*
 * Renders a Compose scene through Skia into an offscreen OpenGL framebuffer whose color texture
 * the caller can sample, and forwards pointer and key input into that scene. Construction,
 * initSurface and updateSize all go through createSurfaceMc, which rebuilds the framebuffer, the
 * color texture and the depth/stencil storage and wraps them in a Skia Surface. draw only does
 * work after the scene has signalled invalidation through renderRequired, and it renders inside a
 * coroutine launched on composeRendering. Two texture ids are kept, the live framebuffer texture
 * and lastDrawnFramebufferTextureId, so a texture replaced by a resize stays usable until a new
 * frame has been drawn into its successor.
 */
package su.selleria.minecraftCompose.adapter

import androidx.compose.ui.ComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import java.awt.event.MouseEvent
import java.awt.event.MouseWheelEvent
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.minecraft.client.renderer.GlStateManager
import net.minecraft.client.renderer.OpenGlHelper
import org.jetbrains.skia.BackendRenderTarget
import org.jetbrains.skia.ColorSpace
import org.jetbrains.skia.DirectContext
import org.jetbrains.skia.Surface
import org.jetbrains.skia.SurfaceColorFormat
import org.jetbrains.skia.SurfaceOrigin
import org.lwjgl.opengl.EXTTextureFilterAnisotropic
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL12
import org.lwjgl.opengl.GL30
import org.lwjgl.util.glu.GLU
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.awtMods

/**
 * Width and height give the initial framebuffer size in pixels. Density is handed to the
 * ComposeScene, and mipmaps only takes effect when TextureMipmaps reports support.
 */
class ComposeAdapter(
    width: Int,
    height: Int,
    coroutineContext: CoroutineContext = composeRendering.coroutineContext,
    density: Density = Density(1f),
    mipmaps: Boolean = false,
) : ComposeAdapterBase() {
    /**
     * True only when mipmaps were requested and TextureMipmaps.supported holds. It selects
     * trilinear min filtering, anisotropy and per-frame mipmap generation.
     */
    private val mipmapped = mipmaps && TextureMipmaps.supported

    @Volatile
    var renderRequired: Boolean = true
        private set

    val composeScene: ComposeScene = ComposeScene(coroutineContext, density) {
        renderRequired = true
    }

    private var framebufferObjectId = -1
    private var framebufferDepthId = -1
    private var framebufferTextureId = -1

    /**
     * Texture id the caller should sample. After a resize it still holds the previous texture
     * until draw finishes a frame into the new one; draw then deletes the old texture and points
     * this at the new one.
     */
    var lastDrawnFramebufferTextureId = -1

    private var width = -1
    private var height = -1

    var surface: Surface
    /**
     * Deletes the previously shown texture only when it is a valid id distinct from the live one.
     * When the two ids are equal nothing happens, so the texture still attached to the framebuffer
     * is never deleted here.
     */
    private fun cleanupLastTexture() {
        if (lastDrawnFramebufferTextureId < 0 || lastDrawnFramebufferTextureId == framebufferTextureId) return
        GL11.glDeleteTextures(lastDrawnFramebufferTextureId)
        lastDrawnFramebufferTextureId = -1
    }

    /**
     * Releases the depth/stencil storage, the color texture and the framebuffer object through
     * OpenGlHelper. Each id is reset to -1, so repeated calls skip objects already released.
     * Before the framebuffer is deleted, 0 is passed to the same target that bindFramebuffer uses.
     */
    private fun deleteFb() {
        if (framebufferDepthId >= 0) {
            OpenGlHelper.func_153184_g(framebufferDepthId)
            framebufferDepthId = -1
        }
        if (framebufferTextureId >= 0) {
            cleanupLastTexture()
            GL11.glDeleteTextures(framebufferTextureId)
            framebufferTextureId = -1
        }
        if (framebufferObjectId >= 0) {
            OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, 0)
            OpenGlHelper.func_153174_h(framebufferObjectId)
            framebufferObjectId = -1
        }
    }

    /**
     * The live texture is moved to lastDrawnFramebufferTextureId and framebufferTextureId is set
     * to -1 before deleteFb runs, so deleteFb leaves that texture alone. Example: live texture 5
     * has been drawn (last is 5). cleanup does nothing, last stays 5, a new texture such as 7 is
     * created, and the next draw deletes 5. If a second resize comes before any draw (last 5, live
     * 7), cleanup deletes 5 and 7 becomes last.
     */
    private fun createSurfaceMc(width: Int, height: Int, context: DirectContext): Surface {
        this.width = width
        this.height = height
        cleanupLastTexture()
        lastDrawnFramebufferTextureId = framebufferTextureId
        framebufferTextureId = -1

        deleteFb()

        GL11.glEnable(GL11.GL_DEPTH_TEST)
        framebufferObjectId = OpenGlHelper.func_153165_e()
        framebufferTextureId = GL11.glGenTextures()
        framebufferDepthId = OpenGlHelper.func_153185_f()

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTextureId)
        // Minification uses trilinear filtering only when mip levels will be generated.
        // Magnification always uses nearest, and both axes clamp to the edge.
        GlStateManager.func_187421_b(
            GL11.GL_TEXTURE_2D,
            GL11.GL_TEXTURE_MIN_FILTER,
            if (mipmapped) GL11.GL_LINEAR_MIPMAP_LINEAR else GL11.GL_NEAREST
        )
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST)
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE)
        GlStateManager.func_187421_b(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE)
        if (mipmapped && TextureMipmaps.maxAnisotropy > 0.0f) {
            GL11.glTexParameterf(
                GL11.GL_TEXTURE_2D,
                EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT,
                TextureMipmaps.maxAnisotropy
            )
        }
        // Allocates an RGBA8 image of the new size without uploading pixels, because the buffer is
        // null.
        GL11.glTexImage2D(
            GL11.GL_TEXTURE_2D,
            0,
            GL11.GL_RGBA8,
            width,
            height,
            0,
            GL11.GL_RGBA,
            GL11.GL_UNSIGNED_BYTE,
            null as ByteBuffer?
        )

        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        OpenGlHelper.func_153188_a(
            OpenGlHelper.field_153198_e,
            OpenGlHelper.field_153200_g,
            GL11.GL_TEXTURE_2D,
            framebufferTextureId,
            0
        )

        // A single DEPTH24_STENCIL8 storage of the same size is attached as both depth and
        // stencil. This matches the 8 stencil bits declared to Skia below.
        OpenGlHelper.func_153176_h(OpenGlHelper.field_153199_f, framebufferDepthId)
        OpenGlHelper.func_153186_a(OpenGlHelper.field_153199_f, GL30.GL_DEPTH24_STENCIL8, width, height)
        OpenGlHelper.func_153190_b(
            OpenGlHelper.field_153198_e,
            GL30.GL_DEPTH_ATTACHMENT,
            OpenGlHelper.field_153199_f,
            framebufferDepthId
        )
        OpenGlHelper.func_153190_b(
            OpenGlHelper.field_153198_e,
            GL30.GL_STENCIL_ATTACHMENT,
            OpenGlHelper.field_153199_f,
            framebufferDepthId
        )

        bindFramebuffer()

        // Clears color to fully transparent and depth to 1 so the new texture holds no leftover
        // content before its first frame. Mip levels are regenerated to match.
        GL11.glClearColor(1f, 1f, 1f, 0f)
        GL11.glClearDepth(1.0)
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT or GL11.GL_DEPTH_BUFFER_BIT)
        generateMipmaps()

        // Any status other than field_153202_i aborts with a RuntimeException carrying the raw
        // status value.
        val fboStatus = OpenGlHelper.func_153167_i(OpenGlHelper.field_153198_e)
        if (fboStatus != OpenGlHelper.field_153202_i)
            throw RuntimeException("Unable to create framebuffer: $fboStatus")

        checkGlError("createSurfaceMc")

        // Wraps the existing framebuffer for Skia with 0 samples and 8 stencil bits. A null
        // Surface from Skia becomes an IllegalStateException through error.
        val renderTarget = BackendRenderTarget.makeGL(width, height, 0, 8, framebufferObjectId, GL11.GL_RGBA8)
        return Surface.makeFromBackendRenderTarget(
            context,
            renderTarget,
            SurfaceOrigin.TOP_LEFT,
            SurfaceColorFormat.RGBA_8888,
            ColorSpace.sRGB,
        ) ?: error("error during creation of skia surface")
    }

    /**
     * Logs the code from GlStateManager together with its GLU text when it is not GL_NO_ERROR. It
     * never throws, so the caller continues.
     */
    private fun checkGlError(method: String) {
        val code = GlStateManager.func_187434_L()
        if (code != GL11.GL_NO_ERROR) {
            val errorString = GLU.gluErrorString(code)
            Compose.logger.error("########## GL ERROR ##########")
            Compose.logger.error("{} {}: {}", method, code, errorString)
        }
    }

    /**
     * Closes the old Skia surface before its framebuffer is rebuilt, then marks a render as
     * required because the new texture starts blank.
     */
    fun initSurface(width: Int, height: Int) {
        surface.close()
        surface = createSurfaceMc(width, height, composeRendering.context)
        renderRequired = true
    }

    /**
     * Throws on a second call. The Skia surface is closed before the framebuffer it wraps is
     * deleted, and isClosed only becomes true in super.close at the end.
     */
    override fun close() {
        if (isClosed)
            throw RuntimeException("Scene was already closed")

        surface.close()
        deleteFb()
        composeScene.close()
        composeRendering.context.resetAll()

        super.close()
    }

    override fun draw() {
        // Returns without work unless the scene has invalidated since the last render.
        if (!renderRequired) return

        composeRendering.launch {
            // The coroutine can run after close, so the check is repeated here before any released
            // GL object is touched.
            if (isClosed)
                return@launch

            val time = System.nanoTime()
            // Cleared before rendering, so an invalidation raised during render sets the flag
            // again and triggers another frame.
            renderRequired = false
            bindFramebuffer()

            surface.canvas.clear(0)
            composeScene.render(surface.canvas, time)

            // Flushes Skia's queued GL work into the texture before mip levels are built from it.
            // resetGLAll then marks all GL state tracked by Skia as unknown.
            composeRendering.context.flush()
            generateMipmaps()
            composeRendering.context.resetGLAll()

            checkGlError("draw")

            GL11.glFlush()

            // Once a frame exists in the new texture, the one kept from before the resize is
            // deleted and replaced.
            if (lastDrawnFramebufferTextureId != framebufferTextureId) {
                if (lastDrawnFramebufferTextureId >= 0)
                    GL11.glDeleteTextures(lastDrawnFramebufferTextureId)

                lastDrawnFramebufferTextureId = framebufferTextureId
            }
        }
    }

    /**
     * Binds the framebuffer texture so TextureMipmaps.generate applies to it. Does nothing without
     * mipmapping.
     */
    private fun generateMipmaps() {
        if (!mipmapped) return
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, framebufferTextureId)
        TextureMipmaps.generate()
    }

    /**
     * The viewport follows the stored size so drawing covers the whole texture.
     */
    private fun bindFramebuffer() {
        OpenGlHelper.func_153171_g(OpenGlHelper.field_153198_e, framebufferObjectId)
        GL11.glViewport(0, 0, width, height)
    }

    /**
     * Example: a call with 800, 600 and density 2, when the scene already has density 2 and max
     * constraints 800 by 600, returns at once. Any difference sets the density, sets constraints
     * with zero minimums, and rebuilds the surface at the scaled size.
     */
    override fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) {
        if (composeScene.density.density == newDensity &&
            newScaledWidth == composeScene.constraints.maxWidth &&
            newScaledHeight == composeScene.constraints.maxHeight
        ) {
            return
        }

        composeScene.density = Density(newDensity)
        composeScene.constraints = Constraints(
            0,
            newScaledWidth,
            0,
            newScaledHeight
        )
        initSurface(newScaledWidth, newScaledHeight)
    }

    /**
     * Carries the current modifier mask on awtComponent, with id, time and coordinates 0 and
     * clickCount 1. The position Compose uses is passed separately as an Offset.
     */
    private fun MouseEvent(awtMods: Int) = MouseEvent(
        awtComponent,
        0,
        0L,
        awtMods,
        0,
        0,
        1,
        false,
    )

    /**
     * Built like the mouse event above, plus unit scrolling with scrollAmount 3 and wheelRotation
     * 1. The real delta reaches Compose as scrollDelta.
     */
    private fun MouseWheelEvent(awtMods: Int) = MouseWheelEvent(
        awtComponent,
        0,
        0L,
        awtMods,
        0,
        0,
        1,
        false,
        MouseWheelEvent.WHEEL_UNIT_SCROLL,
        3,
        1,
    )

    override fun handleMouseMoveEvent(x: Float, y: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Move,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods)
        )
    }

    override fun handleMouseScrollEvent(x: Float, y: Float, dx: Float, dy: Float) {
        composeScene.sendPointerEvent(
            eventType = PointerEventType.Scroll,
            position = Offset(x, y),
            scrollDelta = Offset(dx, dy),
            nativeEvent = MouseWheelEvent(awtMods)
        )
    }

    /**
     * A true state sends Press and a false state sends Release.
     */
    override fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if (state) PointerEventType.Press else PointerEventType.Release,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods)
        )
    }

    /**
     * focused true sends Enter, false sends Exit.
     */
    override fun handleMouseFocus(x: Float, y: Float, focused: Boolean) {
        composeScene.sendPointerEvent(
            eventType = if (focused) PointerEventType.Enter else PointerEventType.Exit,
            position = Offset(x, y),
            nativeEvent = MouseEvent(awtMods)
        )
    }

    override fun sendKeyEvent(keyEvent: KeyEvent) = composeScene.sendKeyEvent(keyEvent)

    /**
     * Placed after all property initializers so the ids set by createSurfaceMc are not overwritten
     * by their -1 defaults. Here width and height refer to the constructor parameters.
     */
    init {
        surface = createSurfaceMc(width, height, composeRendering.context)
    }
}
