/*
 * Converts the wheel movement of the current LWJGL mouse event into an inverted, scaled scroll
 * delta.
 */
package su.selleria.minecraftCompose.adapter

import net.minecraftforge.fml.common.Loader

import org.lwjgl.input.Mouse

object MouseAdapter {
    /**
     * Multiplier applied to the raw mouse wheel delta
     */
    private val WHEEL_DELTA_MULTIPLIER = if (Loader.isModLoaded("cleanroom")) 1f else 0.01f

    /**
     * For example, a raw wheel value of 120 gives -1.2 without the cleanroom mod and -120 with it.
     */
    fun mouseWheelDelta() = when {
        Mouse.getEventDWheel() == 0 -> 0f
        else -> -Mouse.getEventDWheel() * WHEEL_DELTA_MULTIPLIER
    }
}
