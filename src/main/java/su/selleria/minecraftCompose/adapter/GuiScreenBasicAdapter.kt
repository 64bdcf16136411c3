/*
 * Connects a Minecraft screen to a Compose scene. Subclasses supply `content`, and the screen
 * builds one `ComposeAdapterBase` sized from the Minecraft window and the window content scale,
 * then caches it in `renderAdapter`. Until that adapter exists, both setup and every draw call
 * invoke `requestRenderAdapter` and return early. Once it exists, setup resizes it instead of
 * rebuilding it, and each draw renders Compose before compositing its texture over the screen.
 * Closing the screen runs the superclass handler first and then `close`.
 */
package su.selleria.minecraftCompose.adapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.renderer.GlStateManager
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.scenes.SceneHolder
import su.selleria.minecraftCompose.translator.windowContentScale

/**
 * A base class for creating screens where Compose is used to process interface.
 */
abstract class GuiScreenBasicAdapter() : GuiScreen(), SceneHolder {
    override var renderAdapter: ComposeAdapterBase? = null
    override var initialising = false

    abstract val content: @Composable () -> Unit

    protected val scaledHeight get() = Minecraft.func_71410_x().field_71440_d
    protected val scaledWidth get() = Minecraft.func_71410_x().field_71443_c
    protected open val density get() = windowContentScale()

    /**
     * Returns the cached adapter, or builds one whose layout constraints are capped at the current
     * window size. Any failure is printed and rethrown, so the caller still sees it and
     * `renderAdapter` stays null.
     */
    @SideOnly(Side.CLIENT)
    override fun getOrCreateAdapter() = try {
        renderAdapter ?: run {
            val newAdapter = ComposeAdapterBase.create(
                scaledWidth,
                scaledHeight,
                Density(density),
                content,
                Constraints(maxWidth = scaledWidth, maxHeight = scaledHeight)
            )
            renderAdapter = newAdapter
            newAdapter
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        throw e
    }

    /**
     * Runs on every setup, so an existing adapter picks up density or window-size changes.
     */
    override fun func_73866_w_() {
        super.func_73866_w_()
        if (renderAdapter == null) {
            requestRenderAdapter()
            return
        } else {
            updateSize(density, scaledWidth, scaledHeight)
        }
    }

    override fun func_146281_b() {
        super.func_146281_b()
        close()
    }

    override fun func_73868_f(): Boolean {
        return false
    }

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        val adapter = renderAdapter
        if (adapter == null) {
            requestRenderAdapter()
            return
        }

        adapter.draw()
        GlStateManager.func_179147_l()
        drawComposeTexture(adapter, field_146294_l.toDouble(), field_146295_m.toDouble(), field_73735_i.toDouble())
    }
}
