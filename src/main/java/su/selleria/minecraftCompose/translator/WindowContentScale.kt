package su.selleria.minecraftCompose.translator

import org.lwjgl.opengl.Display

/**
 * Reads the window's content scale from the LWJGL Display.
 */
@Suppress("UNUSED")
internal fun windowContentScale(): Float {
    // The factor is read on every call; nothing here caches it.
    return Display.getPixelScaleFactor()
}
