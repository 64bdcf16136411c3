package su.selleria.minecraftCompose.adapter

import kotlin.math.min

import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30

/**
 * Driver bounds for texture dimensions.
 */
object TextureLimits {
    /**
     * Largest supported texture width/height
     */
    val maxSide: Int by lazy {
        // The result is cached on first use, so the first access must happen while a GL context is
        // current.
        val texture = GL11.glGetInteger(GL11.GL_MAX_TEXTURE_SIZE)
        val renderbuffer = GL11.glGetInteger(GL30.GL_MAX_RENDERBUFFER_SIZE)
        // A renderbuffer limit of 0 or less is ignored and only the texture limit applies.
        if (renderbuffer > 0) min(texture, renderbuffer) else texture
    }

    /**
     * @return true if [width]x[height] can be made to a texture GPU-side.
     */
    fun fits(width: Int, height: Int): Boolean = width in 1..maxSide && height in 1..maxSide

    /**
     * [Clamp][coerceIn] [side] in [1 .. [maxSide]] range
     */
    fun clampSide(side: Int): Int = side.coerceIn(1, maxSide)

    /**
     * Approximate memory footprint of a Compose texture.
     * - color `w * h * 4`, ~+1/3 when mipmapped
     * - plus a full-res CPU snapshot `w * h * 4`
     */
    fun estimateBytes(width: Int, height: Int, mipmapped: Boolean): Long {
        // Long math avoids Int overflow; for example 1920x1080 is 2,073,600 pixels, about 8.3 MB
        // of color, about 11 MB with mips, plus 8.3 MB staging.
        val pixels = width.toLong() * height.toLong()
        val color = if (mipmapped) pixels * 4 * 4 / 3 else pixels * 4
        val staging = pixels * 4 // full-res CPU snapshot upload bandwidth
        return color + staging
    }
}
