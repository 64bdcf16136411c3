/*
 * Runs Compose rendering on one daemon thread, which makes the drawable current and creates the
 * Skia GL context before its first task, and exposes that thread as a coroutine scope. The context
 * field is only set once that thread starts, so read it from work dispatched here. Errors on the
 * thread are printed, then handed to the Minecraft client to rethrow.
 */
package su.selleria.minecraftCompose.adapter

import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher

import net.minecraft.client.Minecraft

import org.jetbrains.skia.DirectContext
import org.lwjgl.opengl.Drawable

class ComposeRendering(val drawable: Drawable) : CoroutineScope {

    lateinit var context: DirectContext

    // Single render thread that owns the shared GL drawable and the Skia context
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor { job ->
        Thread({
            drawable.makeCurrent()

            context = DirectContext.makeGL()

            job.run()
        }, "ComposeRenderer").also {
            it.isDaemon = true
            it.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, throwable ->
                throwable.printStackTrace()

                Minecraft.func_71410_x().func_152344_a {
                    throw throwable
                }
            }
        }
    }.asCoroutineDispatcher()

    /**
     * NonCancellable as the job leaves work launched here without a cancellable parent.
     */
    private val scope = CoroutineScope(
        dispatcher + NonCancellable
    )

    override val coroutineContext: CoroutineContext = scope.coroutineContext

}

lateinit var composeRendering: ComposeRendering
