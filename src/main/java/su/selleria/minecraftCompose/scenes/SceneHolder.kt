package su.selleria.minecraftCompose.scenes

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.composeRendering

/**
 * Just interface to add scene-related logic into screens
 */
interface SceneHolder {

    var renderAdapter: ComposeAdapterBase?

    /**
     * Just a trigger.
     * If you look at [requestRenderAdapter], you will see, that there is no synchronized
     * or other atomic operation that could block rendering.
     * Therefore, we can lock it with a boolean so that it launches only once.
     */
    var initialising: Boolean

    /**
     * Safely returns adapter, if it exists, otherwise creates a new one.
     */
    fun getOrCreateAdapter(): ComposeAdapterBase

    companion object {

        /**
         * Asynchronously runs [block] on the adapter, unless the adapter is closed.
         */
        @SideOnly(Side.CLIENT)
        inline fun SceneHolder.execute(
            crossinline block: (ComposeAdapterBase) -> Unit
        ) {
            if (!ComposeAdapterBase.isSupported()) return
            composeRendering.launch {
                with(getOrCreateAdapter()) {
                    if (!isClosed) {
                        block(this)
                    }
                }
            }.invokeOnCompletion { it?.printStackTrace() }
        }

        @SideOnly(Side.CLIENT)
        inline fun <T> SceneHolder.executeBlocking(
            crossinline block: (ComposeAdapterBase) -> T?
        ): T? {
            if (!ComposeAdapterBase.isSupported()) return null
            // Blocks the calling thread until block finishes on the rendering context; calling
            // this from a coroutine already running there may deadlock.
            return runBlocking(composeRendering.coroutineContext) {
                with(getOrCreateAdapter()) {
                    // Returns null both when the adapter is closed and when block itself returns
                    // null, so callers cannot tell the two apart.
                    if (isClosed) return@runBlocking null

                    block(this)
                }
            }
        }
    }

    /**
     * At render time - initialise scene_renderer if doesn't exists and set to currently render that.
     *
     * Also it starts creating scene renderer, should be called outside threads.
     * And it creates it only on first launch, which means it could be used initially and still render till creation
     */
    @SideOnly(Side.CLIENT)
    fun requestRenderAdapter() {
        // The flag is set before the support check, so on an unsupported client later calls also
        // return here and no creation is ever retried.
        if (initialising) return
        initialising = true

        if (!ComposeAdapterBase.isSupported()) return

        composeRendering.launch {
            // Calling it is what creates the adapter; the value itself is discarded.
            getOrCreateAdapter()
        }.invokeOnCompletion { it?.printStackTrace() }
    }

    /**
     * Just close saved render adapter, do not call outside
     */
    @SideOnly(Side.CLIENT)
    fun close() {
        composeRendering.launch {
            // Uses only the stored adapter, so nothing is created just to be closed.
            renderAdapter?.let { if (!it.isClosed) it.close() }
        }
    }

    /**
     * Just change composable size
     */
    fun updateSize(newDensity: Float, newScaledWidth: Int, newScaledHeight: Int) {
        composeRendering.launch {
            // Skips silently when no adapter exists yet, so the size is not remembered for later.
            renderAdapter?.let {
                if (!it.isClosed) {
                    it.updateSize(newScaledWidth, newScaledHeight, newDensity)
                }
            }
        }
    }
}
