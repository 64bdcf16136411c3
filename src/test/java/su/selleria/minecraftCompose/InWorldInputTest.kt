package su.selleria.minecraftCompose

import host.StandInHost
import net.minecraft.client.gui.GuiScreen
import net.minecraft.item.ItemStack
import net.minecraft.util.math.Vec3d
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.SceneInputController
import su.selleria.minecraftCompose.translator.awtMods
import java.awt.event.InputEvent
import java.nio.ByteBuffer
import java.nio.file.Files
import kotlin.math.cos
import kotlin.math.sin

/** In-world input: what the player looks at, through the host's render hook and mouse events. */
class InWorldInputTest {
    companion object {
        private lateinit var host: StandInHost
        private lateinit var display: InWorldDisplayEntityBase

        // A 3 × 3 display at (0, 64, 6), turned 30° in yaw and 20° in pitch: its panel's centre is 1.5 above.
        private const val YAW = 30.0
        private const val PITCH = 20.0
        private val centre = Vec3d(0.0, 65.5, 6.0)

        // The panel's axes (right, down the page, out of its face) for that yaw and pitch.
        private val yaw = Math.toRadians(-YAW) - Math.PI
        private val pitch = Math.toRadians(PITCH)
        private val right = Vec3d(cos(yaw), 0.0, -sin(yaw))
        private val up = Vec3d(sin(yaw) * sin(pitch), cos(pitch), cos(yaw) * sin(pitch))
        private val normal = Vec3d(sin(yaw) * cos(pitch), -sin(pitch), cos(yaw) * cos(pitch))

        @JvmStatic
        @BeforeAll
        fun start() {
            host = StandInHost(Files.createTempDirectory("in-world-input").toFile(), emptyList(), Compose::class.java)
            host.login("Alex", 0)
            val server = DebugInWorldDisplayEntity.DEBUG_SCENE.createEntity(host.serverWorld)
            // The entity gets the same YAW and PITCH that the axes above are built from. Changing
            // one without the other moves every expected hit point off the panel.
            server.func_70012_b(0.0, 64.0, 6.0, YAW.toFloat(), PITCH.toFloat())
            host.serverWorld.func_72838_d(server)
            // Lets the spawn reach the client world before the client entity is looked up by its
            // id.
            host.tick(2)
            // The hover is reported for the client-side entity, so the tests compare against this
            // one, not the server's.
            display = host.clientWorld.func_73045_a(server.func_145782_y()) as InWorldDisplayEntityBase
        }

        @JvmStatic
        @AfterAll
        fun stop() = host.close()

        /** The world point of the panel at (x, y) blocks from its top-left corner. */
        private fun panelPoint(x: Double, y: Double) =
            centre.func_178787_e(scale(right, x - 1.5)).func_178787_e(scale(up, 1.5 - y))

        private fun scale(v: Vec3d, k: Double) = Vec3d(v.field_72450_a * k, v.field_72448_b * k, v.field_72449_c * k)
    }

    @AfterEach
    fun reset() {
        // A screen left open by one test would make the next test's clicks go to the game instead
        // of the display.
        if (host.mc.field_71462_r != null) host.mc.func_147108_a(null)
        host.holdItem(ItemStack.field_190927_a)
    }

    /** Puts the player's eye at [eye], looking at [target], and lets a frame pass (the render hook runs). */
    private fun look(eye: Vec3d, target: Vec3d) {
        // moveTo takes the position under the eye; the eye sits 1.62 above it.
        host.moveTo(eye.field_72450_a, eye.field_72448_b - 1.62, eye.field_72449_c)
        host.lookAt(target.field_72450_a, target.field_72448_b, target.field_72449_c)
        host.tick()
    }

    /**
     * The eye is at z 0, looking towards −z, so the display at z 6 is behind it.
     */
    private fun lookAway() = look(Vec3d(0.0, 65.62, 0.0), Vec3d(0.0, 65.62, -10.0))

    private fun assertNear(expected: Vec3d, actual: Vec3d) =
        assertTrue(expected.func_72438_d(actual) < 0.01, "expected $expected, was $actual")

    @Test
    fun `looking at a point of the panel hovers the display at that point`() {
        val target = panelPoint(1.0, 1.2)
        // Four blocks straight out along the normal, so the look is square to the face.
        look(target.func_178787_e(scale(normal, 4.0)), target)
        assertSame(display, SceneInputController.hoveredInWorldDisplay)
        assertNear(target, SceneInputController.hitPosition)

        // From another side, another point.
        val other = panelPoint(2.5, 0.4)
        // An eye off the normal, so the hit point is found at a slant rather than head-on.
        look(other.func_178787_e(Vec3d(-2.0, 1.0, -3.0)), other)
        assertSame(display, SceneInputController.hoveredInWorldDisplay)
        assertNear(other, SceneInputController.hitPosition)
    }

    @Test
    fun `no hover for a display behind the player, a look along the panel or past its edge`() {
        val target = panelPoint(1.0, 1.2)
        // The display is hovered first, so the next check shows the hover is cleared, not merely
        // never set.
        look(target.func_178787_e(scale(normal, 4.0)), target)
        // Turned round: the display is behind.
        look(target.func_178787_e(scale(normal, 4.0)), target.func_178787_e(scale(normal, 8.0)))
        assertNull(SceneInputController.hoveredInWorldDisplay)

        // Past the left edge, at a point still in its box: along the panel, then from the front.
        val beside = panelPoint(-0.2, 2.9)
        // This eye lies in the panel's plane, so the look runs along the face without crossing it.
        look(panelPoint(-0.2, 6.0), beside)
        assertNull(SceneInputController.hoveredInWorldDisplay)
        look(beside.func_178787_e(scale(normal, 4.0)), beside)
        assertNull(SceneInputController.hoveredInWorldDisplay)
    }

    @Test
    fun `a click or wheel turn on the hovered display is taken, not with a screen open or the wand held`() {
        val target = panelPoint(1.5, 1.5)
        look(target.func_178787_e(scale(normal, 3.0)), target)
        assertSame(display, SceneInputController.hoveredInWorldDisplay)
        // True means the game does not get the event. A press of button 0 and a wheel turn are
        // both taken while hovering.
        assertTrue(host.mouseEvent(0, true, 0))
        assertTrue(host.mouseEvent(-1, false, 120))
        // Button −1 with no wheel turn is neither a click nor a turn, so it is left to the game.
        assertFalse(host.mouseEvent(-1, false, 0))

        // Any open screen blocks display input; an empty anonymous screen is enough.
        host.mc.func_147108_a(object : GuiScreen() {})
        assertFalse(host.mouseEvent(0, true, 0))
        host.mc.func_147108_a(null)

        host.holdItem(ItemStack(ConfiguratorWand))
        assertFalse(host.mouseEvent(0, true, 0))
        host.holdItem(ItemStack.field_190927_a)

        // Looking away, the same click is the game's again.
        lookAway()
        assertNull(SceneInputController.hoveredInWorldDisplay)
        assertFalse(host.mouseEvent(0, true, 0))
    }

    @Test
    fun `a held right button reaches Compose as AWT's button 3, a held middle button as its button 2`() {
        // The mouse and keyboard state that LWJGL would poll, set in its fields: no native input here.
        fun lwjgl(type: Class<*>, name: String, value: Any) = type.getDeclaredField(name).run { isAccessible = true; set(null, value) }
        // One byte per button. Index 1 is the right button and index 2 the middle one, as the test
        // name maps them.
        val buttons = ByteBuffer.allocate(3)
        lwjgl(org.lwjgl.input.Mouse::class.java, "buttons", buttons)
        lwjgl(org.lwjgl.input.Mouse::class.java, "buttonCount", 3)
        // Marked as created so the state is read from these fields.
        lwjgl(org.lwjgl.input.Mouse::class.java, "created", true)
        lwjgl(org.lwjgl.input.Keyboard::class.java, "created", true)
        try {
            buttons.put(1, 1.toByte())
            assertEquals(InputEvent.BUTTON3_DOWN_MASK, awtMods)
            // The right button is released first, so the mask must be button 2 alone.
            buttons.put(1, 0.toByte()).put(2, 1.toByte())
            assertEquals(InputEvent.BUTTON2_DOWN_MASK, awtMods)
        } finally {
            // Reset even when an assertion fails, so later tests don't see a mouse and keyboard
            // that aren't there.
            lwjgl(org.lwjgl.input.Mouse::class.java, "created", false)
            lwjgl(org.lwjgl.input.Keyboard::class.java, "created", false)
        }
    }
}
