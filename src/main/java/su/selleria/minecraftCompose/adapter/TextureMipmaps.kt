package su.selleria.minecraftCompose.adapter

import org.lwjgl.opengl.ARBFramebufferObject
import org.lwjgl.opengl.ContextCapabilities
import org.lwjgl.opengl.EXTFramebufferObject
import org.lwjgl.opengl.EXTTextureFilterAnisotropic
import org.lwjgl.opengl.GL11
import org.lwjgl.opengl.GL30
import org.lwjgl.opengl.GLContext

/**
 * GPU mipmapping capability and policy for Compose textures.
 */
object TextureMipmaps {
    /**
     * Full GL context capabilities.
     */
    private val capabilities: ContextCapabilities by lazy { GLContext.getCapabilities() }

    /**
     * @return true when a `glGenerateMipmap` function (core 3.0, ARB or EXT) is available.
     */
    val supported: Boolean by lazy {
        // Lazy, so it is read once from the context current at first access.
        capabilities.OpenGL30
                || capabilities.GL_ARB_framebuffer_object
                || capabilities.GL_EXT_framebuffer_object
    }

    /**
     * Maximum anisotropic filtering factor, capped at [ANISOTROPY_LIMIT].
     *
     * - `0` means the extension doesn't exist.
     */
    val maxAnisotropy: Float by lazy {
        // A driver reporting 16 is capped to 8.
        when {
            !capabilities.GL_EXT_texture_filter_anisotropic -> 0f
            else -> GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT).coerceAtMost(ANISOTROPY_LIMIT)
        }
    }

    /**
     * Builds the mip chain for the currently bound 2D texture.
     */
    fun generate() {
        // Core 3.0 is preferred, then ARB, then EXT; the EXT call is made without checking
        // support, so callers should first check supported.
        when {
            capabilities.OpenGL30 -> GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D)
            capabilities.GL_ARB_framebuffer_object -> ARBFramebufferObject.glGenerateMipmap(GL11.GL_TEXTURE_2D)
            else -> EXTFramebufferObject.glGenerateMipmapEXT(GL11.GL_TEXTURE_2D)
        }
    }

    /**
     * Upper bound for anisotropic filtering.
     */
    private const val ANISOTROPY_LIMIT: Float = 8f
}
