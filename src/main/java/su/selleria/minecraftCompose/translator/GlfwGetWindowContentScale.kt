package su.selleria.minecraftCompose.translator

import org.lwjgl.opengl.Display

/**
 * Despite the name, this reads the scale from the LWJGL Display, not from a GLFW window.
 */
@Suppress("UNUSED")
internal fun glfwGetWindowContentScale(): Float {
    return Display.getPixelScaleFactor()
}
