package su.selleria.minecraftCompose.adapter

import org.lwjgl.opengl.Display
import org.lwjgl.opengl.Drawable
import org.lwjgl.opengl.SharedDrawable

object SharedComposeContext {
    /**
     * The main display context
     */
    val mainContext: Drawable = Display.getDrawable()

    /**
     * The new shared context to create Compose textures in
     */
    val composeContext: Drawable = SharedDrawable(mainContext)

    /**
     * Whether the current calls already run inside [composeContext].
     *
     * @see [inside]
     */
    var isInside = false

    /**
     * Do operations with OpenGL with bindings to composeContext.
     */
    inline fun <T> inside(f: () -> T): T {
        // Nested calls run directly so an inner call does not switch back to the main context
        // while an outer one is still working.
        if (isInside) return f() //process any request as is

        // The finally block always restores the main context and clears the flag, even if f
        // throws.
        try {
            isInside = true
            composeContext.makeCurrent()
            return f()
        } finally {
            mainContext.makeCurrent()
            isInside = false
        }
    }
}
