/*
 * A coroutine dispatcher that queues every block through the client's `func_152344_a`. Because
 * `isDispatchNeeded` is false whenever `func_152345_ab` returns true, resumptions in that case run
 * inline instead of being queued.
 */
package su.selleria.minecraftCompose.adapter

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

import net.minecraft.client.Minecraft

/**
 * Sends all dispatch calls to the Minecraft main thread.
 */
object MinecraftDispatcher : CoroutineDispatcher() {
    private val mc = Minecraft.func_71410_x()
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        mc.func_152344_a(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext) = !mc.func_152345_ab()
}
