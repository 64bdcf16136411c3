package su.selleria.minecraftCompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerButton
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEventType
import host.StandInHost
import host.TopService
import java.net.InetAddress

/** Helpers of the tables, world capsules and remote tops tests. */
object TablesTestSupport {
    /** Base URL of a stub top service on the loopback address. */
    fun TopService.url() = "http://${InetAddress.getLoopbackAddress().hostAddress}:$port"

    /** Waits (up to 10 s) for a background result. */
    fun await(what: String, done: () -> Boolean) {
        // Ten seconds, after which check throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            // Polls every 10 ms.
            Thread.sleep(10)
        }
    }

    /** Ticks the game (a little time for background fetches between ticks) until [done], at most [max] ticks. */
    fun StandInHost.tickUntil(what: String, max: Int = 600, done: () -> Boolean) {
        var n = 0
        while (!done()) {
            // At most max ticks run; the check after the last one throws.
            check(n++ < max) { "Not after $max ticks: $what" }
            tick()
            // The short sleep gives background fetch threads time to finish between ticks.
            Thread.sleep(2)
        }
    }

    /** Renders [content] once and returns the PNG bytes; [clicks] are sent (press + release) after the first frame. */
    fun renderScene(width: Int, height: Int, clicks: List<Offset> = emptyList(), content: @Composable () -> Unit): ByteArray {
        val scene = ImageComposeScene(width, height, content = content)
        try {
            scene.render()
            for (at in clicks) {
                // A full click is a press and a release at the same point with the primary button.
                scene.sendPointerEvent(PointerEventType.Press, at, buttons = PointerButtons(isPrimaryPressed = true), button = PointerButton.Primary)
                scene.sendPointerEvent(PointerEventType.Release, at, buttons = PointerButtons(), button = PointerButton.Primary)
                // Each click is followed by a frame, so its effect is composed before the next
                // click.
                scene.render()
            }
            // The final frame is encoded as PNG; a null encoding throws here.
            return scene.render().encodeToData()!!.bytes
        } finally {
            // Closed even when rendering throws.
            scene.close()
        }
    }
}
