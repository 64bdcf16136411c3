/*
 * Translates an LWJGL keyboard code into the matching AWT virtual key code through one fixed
 * table, returning 0 for any code the table lacks. The mapping is one way and reads no keyboard
 * state. Left and right variants of Control, Shift and Alt collapse onto a single AWT code, so the
 * result alone cannot tell which side was pressed.
 */
package su.selleria.minecraftCompose.translator

import org.lwjgl.input.Keyboard

/**
 * The input is an LWJGL Keyboard key code, compared against Keyboard constants.
 */
@Suppress("unused")
internal fun lwjglToAwtKeyCode(lwjglKeyCode: Int): Int {
    // An explicit table is needed because LWJGL letter codes follow the physical key rows, while
    // AWT letter codes equal their ASCII capitals; for example KEY_Q is 16 but VK_Q is 81.
    // Unlisted keys, such as the numeric keypad, Caps Lock, Page Up and Page Down, reach the else
    // arm and yield 0.
    return when (lwjglKeyCode) {
        // Every arm returns a constant, so the same input always yields the same output.
        Keyboard.KEY_ESCAPE -> java.awt.event.KeyEvent.VK_ESCAPE
        // AWT digit codes equal the characters '0' to '9', so VK_1 is 49 and VK_0 is 48.
        Keyboard.KEY_1 -> java.awt.event.KeyEvent.VK_1
        Keyboard.KEY_2 -> java.awt.event.KeyEvent.VK_2
        Keyboard.KEY_3 -> java.awt.event.KeyEvent.VK_3
        Keyboard.KEY_4 -> java.awt.event.KeyEvent.VK_4
        Keyboard.KEY_5 -> java.awt.event.KeyEvent.VK_5
        Keyboard.KEY_6 -> java.awt.event.KeyEvent.VK_6
        Keyboard.KEY_7 -> java.awt.event.KeyEvent.VK_7
        Keyboard.KEY_8 -> java.awt.event.KeyEvent.VK_8
        Keyboard.KEY_9 -> java.awt.event.KeyEvent.VK_9
        Keyboard.KEY_0 -> java.awt.event.KeyEvent.VK_0
        Keyboard.KEY_MINUS -> java.awt.event.KeyEvent.VK_MINUS
        Keyboard.KEY_EQUALS -> java.awt.event.KeyEvent.VK_EQUALS
        // LWJGL's KEY_BACK is the Backspace key, not a navigation key.
        Keyboard.KEY_BACK -> java.awt.event.KeyEvent.VK_BACK_SPACE
        Keyboard.KEY_TAB -> java.awt.event.KeyEvent.VK_TAB
        Keyboard.KEY_Q -> java.awt.event.KeyEvent.VK_Q
        Keyboard.KEY_W -> java.awt.event.KeyEvent.VK_W
        Keyboard.KEY_E -> java.awt.event.KeyEvent.VK_E
        Keyboard.KEY_R -> java.awt.event.KeyEvent.VK_R
        Keyboard.KEY_T -> java.awt.event.KeyEvent.VK_T
        Keyboard.KEY_Y -> java.awt.event.KeyEvent.VK_Y
        Keyboard.KEY_U -> java.awt.event.KeyEvent.VK_U
        Keyboard.KEY_I -> java.awt.event.KeyEvent.VK_I
        Keyboard.KEY_O -> java.awt.event.KeyEvent.VK_O
        Keyboard.KEY_P -> java.awt.event.KeyEvent.VK_P
        Keyboard.KEY_LBRACKET -> java.awt.event.KeyEvent.VK_OPEN_BRACKET
        Keyboard.KEY_RBRACKET -> java.awt.event.KeyEvent.VK_CLOSE_BRACKET
        // Only the main Return key maps to VK_ENTER; the keypad Enter key has no arm and gives 0.
        Keyboard.KEY_RETURN -> java.awt.event.KeyEvent.VK_ENTER
        // Left Control here and right Control further down both give VK_CONTROL, as do the Shift
        // and Alt pairs.
        Keyboard.KEY_LCONTROL -> java.awt.event.KeyEvent.VK_CONTROL
        Keyboard.KEY_A -> java.awt.event.KeyEvent.VK_A
        Keyboard.KEY_S -> java.awt.event.KeyEvent.VK_S
        Keyboard.KEY_D -> java.awt.event.KeyEvent.VK_D
        Keyboard.KEY_F -> java.awt.event.KeyEvent.VK_F
        Keyboard.KEY_G -> java.awt.event.KeyEvent.VK_G
        Keyboard.KEY_H -> java.awt.event.KeyEvent.VK_H
        Keyboard.KEY_J -> java.awt.event.KeyEvent.VK_J
        Keyboard.KEY_K -> java.awt.event.KeyEvent.VK_K
        Keyboard.KEY_L -> java.awt.event.KeyEvent.VK_L
        Keyboard.KEY_SEMICOLON -> java.awt.event.KeyEvent.VK_SEMICOLON
        // KEY_APOSTROPHE becomes VK_QUOTE and KEY_GRAVE becomes VK_BACK_QUOTE, the AWT names for
        // the same keys.
        Keyboard.KEY_APOSTROPHE -> java.awt.event.KeyEvent.VK_QUOTE
        Keyboard.KEY_GRAVE -> java.awt.event.KeyEvent.VK_BACK_QUOTE
        Keyboard.KEY_LSHIFT -> java.awt.event.KeyEvent.VK_SHIFT
        Keyboard.KEY_BACKSLASH -> java.awt.event.KeyEvent.VK_BACK_SLASH
        Keyboard.KEY_Z -> java.awt.event.KeyEvent.VK_Z
        Keyboard.KEY_X -> java.awt.event.KeyEvent.VK_X
        Keyboard.KEY_C -> java.awt.event.KeyEvent.VK_C
        Keyboard.KEY_V -> java.awt.event.KeyEvent.VK_V
        Keyboard.KEY_B -> java.awt.event.KeyEvent.VK_B
        Keyboard.KEY_N -> java.awt.event.KeyEvent.VK_N
        Keyboard.KEY_M -> java.awt.event.KeyEvent.VK_M
        Keyboard.KEY_COMMA -> java.awt.event.KeyEvent.VK_COMMA
        Keyboard.KEY_PERIOD -> java.awt.event.KeyEvent.VK_PERIOD
        Keyboard.KEY_SLASH -> java.awt.event.KeyEvent.VK_SLASH
        Keyboard.KEY_RSHIFT -> java.awt.event.KeyEvent.VK_SHIFT
        // LWJGL names Alt as MENU; LMENU and RMENU both become VK_ALT.
        Keyboard.KEY_LMENU -> java.awt.event.KeyEvent.VK_ALT
        Keyboard.KEY_SPACE -> java.awt.event.KeyEvent.VK_SPACE
        // Function keys map one to one from F1 through F19.
        Keyboard.KEY_F1 -> java.awt.event.KeyEvent.VK_F1
        Keyboard.KEY_F2 -> java.awt.event.KeyEvent.VK_F2
        Keyboard.KEY_F3 -> java.awt.event.KeyEvent.VK_F3
        Keyboard.KEY_F4 -> java.awt.event.KeyEvent.VK_F4
        Keyboard.KEY_F5 -> java.awt.event.KeyEvent.VK_F5
        Keyboard.KEY_F6 -> java.awt.event.KeyEvent.VK_F6
        Keyboard.KEY_F7 -> java.awt.event.KeyEvent.VK_F7
        Keyboard.KEY_F8 -> java.awt.event.KeyEvent.VK_F8
        Keyboard.KEY_F9 -> java.awt.event.KeyEvent.VK_F9
        Keyboard.KEY_F10 -> java.awt.event.KeyEvent.VK_F10
        Keyboard.KEY_F11 -> java.awt.event.KeyEvent.VK_F11
        Keyboard.KEY_F12 -> java.awt.event.KeyEvent.VK_F12
        Keyboard.KEY_F13 -> java.awt.event.KeyEvent.VK_F13
        Keyboard.KEY_F14 -> java.awt.event.KeyEvent.VK_F14
        Keyboard.KEY_F15 -> java.awt.event.KeyEvent.VK_F15
        Keyboard.KEY_F16 -> java.awt.event.KeyEvent.VK_F16
        Keyboard.KEY_F17 -> java.awt.event.KeyEvent.VK_F17
        Keyboard.KEY_F18 -> java.awt.event.KeyEvent.VK_F18
        Keyboard.KEY_F19 -> java.awt.event.KeyEvent.VK_F19
        Keyboard.KEY_RCONTROL -> java.awt.event.KeyEvent.VK_CONTROL
        Keyboard.KEY_RMENU -> java.awt.event.KeyEvent.VK_ALT
        Keyboard.KEY_PAUSE -> java.awt.event.KeyEvent.VK_PAUSE
        Keyboard.KEY_HOME -> java.awt.event.KeyEvent.VK_HOME
        Keyboard.KEY_UP -> java.awt.event.KeyEvent.VK_UP
        Keyboard.KEY_LEFT -> java.awt.event.KeyEvent.VK_LEFT
        Keyboard.KEY_RIGHT -> java.awt.event.KeyEvent.VK_RIGHT
        Keyboard.KEY_END -> java.awt.event.KeyEvent.VK_END
        Keyboard.KEY_DOWN -> java.awt.event.KeyEvent.VK_DOWN
        Keyboard.KEY_INSERT -> java.awt.event.KeyEvent.VK_INSERT
        Keyboard.KEY_DELETE -> java.awt.event.KeyEvent.VK_DELETE
        else -> 0
    }
}
