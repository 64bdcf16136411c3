/*
 * Provides the adapter type that callers use, with do-nothing defaults, and a factory that returns
 * a working ComposeAdapter only when Skiko loads and the OpenGlHelper check passes on the
 * rendering context. Otherwise callers receive a plain instance that accepts every call and
 * renders nothing.
 */
package su.selleria.minecraftCompose.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.runBlocking
import net.minecraft.client.renderer.OpenGlHelper
import org.jetbrains.skiko.Library

/**
 * Serves as the fallback adapter: every operation is a no-op, sendKeyEvent reports false, and
 * close only sets isClosed.
 */
open class ComposeAdapterBase {
    var isClosed = false

    open fun close() {
        isClosed = true
    }

    open fun draw() {}
    open fun updateSize(newScaledWidth: Int, newScaledHeight: Int, newDensity: Float) {}
    open fun handleMouseMoveEvent(x: Float, y: Float) {}
    open fun handleMouseScrollEvent(x: Float, y: Float, dx: Float = 0f, deltaY: Float = 0f) {}
    open fun handleMouseClickEvent(x: Float, y: Float, state: Boolean) {}
    open fun handleMouseFocus(x: Float, y: Float, focused: Boolean) {}
    open fun sendKeyEvent(keyEvent: KeyEvent) = false

    companion object {
        // Skiko must load and framebuffer objects must be available on the render thread
        private val isSupported: Boolean = try {
            // Computed once, when the companion is first used. Any Throwable from loading Skiko or
            // from the check makes the result false.
            Library.load()
            runBlocking(composeRendering.coroutineContext) { OpenGlHelper.func_148822_b() }
        } catch (_: Throwable) {
            false
        }

        /**
         * Constraints are applied to the scene separately from the pixel width and height. draw is
         * called right away so the first frame is queued, since renderRequired starts true.
         */
        fun create(
            width: Int,
            height: Int,
            density: Density,
            content: @Composable () -> Unit,
            constraints: Constraints,
            mipmaps: Boolean = false
        ): ComposeAdapterBase {
            return if (isSupported()) {
                ComposeAdapter(width, height, density = density, mipmaps = mipmaps).apply {
                    composeScene.setContent(content)
                    composeScene.constraints = constraints
                    draw()
                }
            } else {
                ComposeAdapterBase()
            }
        }

        fun isSupported() = isSupported
    }
}
