package su.selleria.minecraftCompose.translator

import java.awt.event.InputEvent
import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse

/**
 * Builds an AWT modifier mask from the live mouse and keyboard state rather than from any event.
 */
@Suppress("unused")
internal val awtMods: Int get() {
    var awtMods = 0
    // LWJGL's 0 (left) is AWT's BUTTON1, its 1 (right) is BUTTON3 and its 2 (middle) is BUTTON2.
    if (Mouse.isButtonDown(0)) {
        awtMods = awtMods or InputEvent.BUTTON1_DOWN_MASK
    }
    if (Mouse.isButtonDown(1)) {
        awtMods = awtMods or InputEvent.BUTTON3_DOWN_MASK
    }
    if (Mouse.isButtonDown(2)) {
        awtMods = awtMods or InputEvent.BUTTON2_DOWN_MASK
    }
    if (Mouse.isButtonDown(3)) {
        awtMods = awtMods or 0x4000 // button 4 down mask, no named constant in AWT
    }
    if (Mouse.isButtonDown(4)) {
        awtMods = awtMods or 0x8000 // button 5 down mask, no named constant in AWT
    }

    // Left and right variants fold into one AWT flag, because AWT masks do not tell the sides
    // apart.
    if (Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) {
        awtMods = awtMods or InputEvent.CTRL_DOWN_MASK
    }
    if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
        awtMods = awtMods or InputEvent.SHIFT_DOWN_MASK
    }
    if (Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU)) {
        awtMods = awtMods or InputEvent.ALT_DOWN_MASK
    }

    return awtMods
}
