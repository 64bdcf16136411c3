/*
 * Forwards LWJGL keyboard and mouse input from a game screen into the scene exposed through
 * SceneHolder. Key events are turned into AWT KeyEvents, wrapped as Compose key events and sent
 * with executeBlocking, because the result decides whether the inherited handler also runs. Mouse
 * movement, clicks, scroll and window-entry changes are sent with execute, with no result awaited.
 * Keyboard repeat events are turned on in the first override and off again in func_146281_b, so
 * the two calls bracket the screen's lifetime.
 */
package su.selleria.minecraftCompose.adapter

import java.awt.event.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse

import su.selleria.minecraftCompose.scenes.SceneHolder
import su.selleria.minecraftCompose.translator.awtComponent
import su.selleria.minecraftCompose.translator.awtMods
import su.selleria.minecraftCompose.translator.lwjglToAwtKeyCode

/**
 * Adapter for [GuiScreen] which processes inputs and sends them to corresponding [ComposeAdapterBase].
 */
abstract class GuiScreenAdapterWithInputs : GuiScreenBasicAdapter(), SceneHolder {

    override fun func_73866_w_() {
        super.func_73866_w_()
        Keyboard.enableRepeatEvents(true)
    }

    /**
     * X-coordinate of the current mouse event.
     */
    private fun getMouseX() = Mouse.getEventX().toFloat()

    /**
     * Y-coordinate of the current mouse event, flipped so that the origin is the top-left corner.
     */
    private fun getMouseY() = field_146297_k.field_71440_d.toFloat() - Mouse.getEventY()

    /**
     * Last seen inside-window state, so a focus event is sent only when the pointer crosses the
     * window edge, not on every frame.
     */
    private var isInsideWindow = false

    override fun func_73863_a(mouseX: Int, mouseY: Int, partialTicks: Float) {
        if (Mouse.isInsideWindow() != isInsideWindow) {
            isInsideWindow = Mouse.isInsideWindow()
            // The values are read into locals now, so the lambda gets this frame's position and
            // state rather than whatever holds when it runs.
            val mouseX = getMouseX(); val mouseY = getMouseY(); val inside = isInsideWindow
            with(SceneHolder) {
                execute {
                    it.handleMouseFocus(mouseX, mouseY, inside)
                }
            }
        }
        super.func_73863_a(mouseX, mouseY, partialTicks)
    }

    override fun func_146281_b() {
        super.func_146281_b()
        Keyboard.enableRepeatEvents(false)
    }

    override fun func_146282_l() {
        val rawKey = Keyboard.getEventKey()
        val rawChar = Keyboard.getEventCharacter()
        val isPressed = Keyboard.getEventKeyState()
        val isRepeat = Keyboard.isRepeatEvent()
        // Integer division drops sub-millisecond parts, e.g. 2_500_700_000 ns gives 2500 ms.
        val time: Long = Keyboard.getEventNanoseconds() / 1_000_000 // to millis

        // Repeats are reported as further KEY_PRESSED events, matching how AWT reports a held key.
        val eventId = if (isPressed && isRepeat) {
            KeyEvent.KEY_PRESSED
        } else if (isPressed) {
            KeyEvent.KEY_PRESSED
        } else {
            KeyEvent.KEY_RELEASED
        }
        val vkKeyCode = lwjglToAwtKeyCode(rawKey)

        val modifiers = awtMods
        val wasProcessed = with(SceneHolder) {
            executeBlocking {
                val rawKeyEvent = KeyEvent(
                    awtComponent,
                    eventId,
                    time,
                    modifiers,
                    vkKeyCode,
                    rawChar,
                    KeyEvent.KEY_LOCATION_STANDARD,
                )
                val wasProcessed = it.sendKeyEvent(
                    ComposeKeyEvent(rawKeyEvent)
                )

                // A raw event the scene did not consume, from a press with a real character, gets
                // a follow-up KEY_TYPED event so text input still arrives; a zero character marks
                // keys that produce no text.
                if (wasProcessed) {
                    true
                } else if (isPressed && rawChar != 0.toChar()) {
                    // KEY_TYPED events take VK_UNDEFINED and KEY_LOCATION_UNKNOWN by AWT
                    // convention, and they carry the character.
                    val typedKeyEvent = KeyEvent(
                        awtComponent,
                        KeyEvent.KEY_TYPED,
                        time,
                        modifiers,
                        KeyEvent.VK_UNDEFINED,
                        rawChar,
                        KeyEvent.KEY_LOCATION_UNKNOWN,
                    )
                    it.sendKeyEvent(
                        ComposeKeyEvent(typedKeyEvent)
                    )
                } else {
                    false
                }
            }
        }

        if (wasProcessed == true) {
            // The adapter captured the event. Don't propagate it further.
            return
        }

        // The inherited handler also dispatches the game's global keys (fullscreen, screenshot).
        super.func_146282_l()
    }

    override fun func_146274_d() {
        // The event position is read here, before execute hands the work to the render thread.
        val mouseX = getMouseX(); val mouseY = getMouseY()
        with(SceneHolder) {
            execute {
                it.handleMouseMoveEvent(mouseX, mouseY)
            }
        }

        val btn = Mouse.getEventButton()
        val state = Mouse.getEventButtonState()

        // LWJGL reports -1 when the event changed no button, as in a plain move. The button index
        // itself is not passed on, only whether it went down or up.
        if (btn != -1) {
            with(SceneHolder) {
                execute {
                    it.handleMouseClickEvent(mouseX, mouseY, state)
                }
            }
        }

        val scroll = MouseAdapter.mouseWheelDelta()
        // Only non-zero wheel movement is dispatched, so plain moves and clicks produce no scroll
        // event.
        if (scroll != 0f) {
            with(SceneHolder) {
                execute {
                    it.handleMouseScrollEvent(mouseX, mouseY, deltaY = scroll)
                }
            }
        }

        // The inherited handler runs after every mouse event, whatever the scene did with it.
        super.func_146274_d()
    }
}
