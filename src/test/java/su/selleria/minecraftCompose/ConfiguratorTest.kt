/*
 * Drives the configurator end to end on one StandInHost shared by all tests, with the player
 * logged in once in start. Each test spawns or places a display and opens its configurator. It
 * then composes the open screen's content into an ImageComposeScene and works it through
 * semantics: nodes are found by text and fields by their row's label, clicks are pointer events
 * and typing is AWT key events. Host ticks carry the result to the server and client worlds, where
 * the entities are checked, and closeScreen resets the screen between tests.
 */
package su.selleria.minecraftCompose

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.mojang.authlib.GameProfile
import host.StandInHost
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.ItemStack
import net.minecraft.util.EnumHand
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import java.awt.Component
import java.nio.file.Files
import java.util.UUID
import java.awt.event.KeyEvent as AwtKeyEvent

/** The configurator, driven through the wand, the stand-in host and its composed screen. */
class ConfiguratorTest {
    /**
     * Set up once for the class, so displays from earlier tests stay in the world; helpers pick
     * entities by difference or by type, not by count.
     */
    companion object {
        private lateinit var host: StandInHost

        @JvmStatic
        @BeforeAll
        fun start() {
            host = StandInHost(Files.createTempDirectory("configurator").toFile(), emptyList(), Compose::class.java)
            host.login("Op", 4)
            host.tick()
        }

        @JvmStatic
        @AfterAll
        fun stop() = host.close()

        /**
         * Only serves as the source Component that the AWT key event constructor needs.
         */
        private val awt = object : Component() {}
    }

    /**
     * Kept so that closeScreen can close the scene even when a test fails midway.
     */
    private var ui: ImageComposeScene? = null

    @AfterEach
    fun closeScreen() {
        ui?.close()
        // Any screen a test leaves open is closed, and two ticks let the host process that before
        // the next test.
        if (host.mc.field_71462_r != null) host.mc.func_147108_a(null)
        host.tick(2)
    }

    private fun displays() = host.serverWorld.field_72996_f.filterIsInstance<InWorldDisplayEntityBase>().filter { !it.field_70128_L }

    /** Wand in the air: spawns a display and opens its configurator; returns the server entity. */
    private fun spawnWithWand(): InWorldDisplayEntityBase {
        // The set taken before the use lets single find the one new display; single throws if the
        // use spawned none or more than one.
        val before = displays().toSet()
        host.holdItem(ItemStack(ConfiguratorWand))
        host.useItem()
        host.tick(3)
        return displays().single { it !in before }
    }

    /** The open configurator's own content, composed as the GL adapter would. */
    private fun compose(): ImageComposeScene {
        // Throws ClassCastException when no configurator screen is open.
        val screen = host.mc.field_71462_r as ConfiguratorScreen
        return ImageComposeScene(640, 1600, content = screen.content).also { ui = it; it.render() }
    }

    private fun ImageComposeScene.nodes(): List<SemanticsNode> {
        // State written by an event handler reaches the recomposer only once applied; the global
        // snapshot manager does that on its own thread, so do it here before the frame.
        Snapshot.sendApplyNotifications()
        render()
        // Merged semantics put a button's Text label on the button node itself, so clicking that
        // node's centre hits the button.
        return roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
    }

    /**
     * Several text segments are joined with the default ", " separator; nodes without text give
     * null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun ImageComposeScene.node(text: String) = nodes().first { it.text() == text }

    private fun ImageComposeScene.enabled(text: String) = node(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** The text field on the row labelled [label]. */
    private fun ImageComposeScene.field(label: String): SemanticsNode {
        // The field is matched by its vertical centre lying within the label's bounds, so each
        // label must be unique on screen; first throws when nothing matches.
        val row = node(label).boundsInWindow
        return nodes().first {
            it.config.getOrNull(SemanticsProperties.EditableText) != null && it.boundsInWindow.center.y in row.top..row.bottom
        }
    }

    private fun ImageComposeScene.click(node: SemanticsNode) {
        val at = node.boundsInWindow.center
        sendPointerEvent(PointerEventType.Move, at)
        // Move, press, then release with no buttons, the order a real click takes.
        sendPointerEvent(PointerEventType.Press, at, buttons = PointerButtons(isPrimaryPressed = true))
        sendPointerEvent(PointerEventType.Release, at, buttons = PointerButtons())
        render()
    }

    private fun ImageComposeScene.click(text: String) = click(node(text))

    private fun ImageComposeScene.key(id: Int, code: Int, char: Char, modifiers: Int = 0) {
        sendKeyEvent(KeyEvent(AwtKeyEvent(awt, id, 0L, modifiers, code, char)))
        render()
    }

    /** Clicks the field on the row [label], selects all and types [text]. */
    private fun ImageComposeScene.type(label: String, text: String) {
        click(field(label))
        // Ctrl+A selects the whole text, so the typed characters replace it rather than being
        // appended.
        key(AwtKeyEvent.KEY_PRESSED, AwtKeyEvent.VK_A, 'a', AwtKeyEvent.CTRL_DOWN_MASK)
        key(AwtKeyEvent.KEY_RELEASED, AwtKeyEvent.VK_A, 'a', AwtKeyEvent.CTRL_DOWN_MASK)
        for (c in text) key(AwtKeyEvent.KEY_TYPED, AwtKeyEvent.VK_UNDEFINED, c)
    }

    private fun configuratorOpenOn(entity: InWorldDisplayEntityBase): Boolean {
        val container = host.serverPlayer.field_71070_bA as? ConfiguratorContainer
        val screen = host.mc.field_71462_r as? ConfiguratorScreen
        // Both sides must match: the server container must point at this very entity, and the
        // client must show a configurator screen.
        return container?.entity === entity && screen != null
    }

    @Test
    fun wandSpawnsDisplayAheadAndOpensConfiguratorOnlyForOps() {
        host.moveTo(0.0, 64.0, 0.0)
        // The eye is at 64 + 1.62 and looks straight along +z, so a display spawned ahead lands on
        // the z axis, at z 2 and x 0 by the checks below.
        host.lookAt(0.0, 64.0 + 1.62, 10.0)
        val entity = spawnWithWand()
        assertTrue(entity is DebugInWorldDisplayEntity)
        assertEquals(2.0, entity.field_70161_v, 1e-6)
        assertEquals(0.0, entity.field_70165_t, 1e-6)
        assertTrue(configuratorOpenOn(entity))
        assertEquals(entity.func_145782_y(), screenEntityId())

        // A guest with level 0, never logged in, uses the wand by calling the item directly; the
        // display count must not change.
        val guest = EntityPlayerMP(host.serverWorld, GameProfile(UUID.randomUUID(), "Guest"), 0)
        guest.func_184611_a(EnumHand.MAIN_HAND, ItemStack(ConfiguratorWand))
        val before = displays().size
        ConfiguratorWand.func_77659_a(host.serverWorld, guest, EnumHand.MAIN_HAND)
        host.tick()
        assertEquals(before, displays().size)
    }

    private fun screenEntityId(): Int =
        host.clientWorld.field_72996_f.filterIsInstance<InWorldDisplayEntityBase>().single { it.configuring }.func_145782_y()

    @Test
    fun wandOnDisplayOpensIt() {
        val entity = DebugInWorldDisplayEntity(host.serverWorld).apply { func_70012_b(3.0, 64.0, 0.0, 0f, 0f) }
        host.serverWorld.func_72838_d(entity)
        host.tick()
        host.holdItem(ItemStack(ConfiguratorWand))
        host.useOnEntity(entity.func_145782_y())
        host.tick()
        assertTrue(configuratorOpenOn(entity))
        assertEquals(entity.func_145782_y(), screenEntityId())
    }

    @Test
    fun saveCarriesPositionSizeAndScaleToTheServer() {
        val entity = spawnWithWand()
        compose().apply {
            type("X", "5.5")
            // Finds the + on the Width field's row; by the check below, one click takes the width
            // from 3 to 3.0625.
            click(field("Width").let { w -> nodes().first { it.text() == "+" && it.boundsInWindow.center.y in w.boundsInWindow.top..w.boundsInWindow.bottom } })
            type("Scale", "40")
            click("Save")
        }
        host.tick(2)
        assertEquals(5.5, entity.field_70165_t, 1e-6)
        assertEquals(3.0625f, entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.WIDTH))
        assertEquals(40, entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.SCALE))
        // Saving closes both the client screen and the server container.
        assertNull(host.mc.field_71462_r)
        assertFalse(host.serverPlayer.field_71070_bA is ConfiguratorContainer)
    }

    @Test
    fun applyMovesTheRevertPointAndCancelRevertsThePreview() {
        val entity = spawnWithWand()
        val client = host.clientWorld.func_73045_a(entity.func_145782_y())!!
        compose().apply {
            type("Y", "70")
            click("Apply")
            // Two ticks let the Apply, which is scheduled on the client thread, reach the server
            // entity.
            host.tick(2)
            assertEquals(70.0, entity.field_70163_u, 1e-6)
            type("Y", "80")
            host.tick()
            assertEquals(80.0, client.field_70163_u, 1e-6) // live preview
            // Cancel returns to the last applied Y of 70, not to the Y the display spawned with.
            click("Cancel")
        }
        host.tick(2)
        assertEquals(70.0, client.field_70163_u, 1e-6)
        assertEquals(70.0, entity.field_70163_u, 1e-6)
        assertNull(host.mc.field_71462_r)
        assertFalse(host.serverPlayer.field_71070_bA is ConfiguratorContainer)
    }

    @Test
    fun deleteRemovesTheDisplay() {
        val entity = spawnWithWand()
        compose().click("Delete")
        host.tick(2)
        // Delete kills the server entity, removes it from the client world and closes the screen.
        assertTrue(entity.field_70128_L)
        assertNull(host.clientWorld.func_73045_a(entity.func_145782_y()))
        assertNull(host.mc.field_71462_r)
    }

    @Test
    fun sceneSwitchReplacesTheEntityCarryingItsDataAndReopens() {
        val entity = spawnWithWand()
        compose().apply {
            // Z and Height are typed before the switch, so the replacement must carry them.
            type("Z", "4")
            type("Height", "2")
            click("Scene ▾")
            // The menu item is found by the scene's name once the dropdown opened by the previous
            // click has been composed.
            click(VoteTopEntity.scene.name.toString())
        }
        host.tick(3)
        assertTrue(entity.field_70128_L)
        val replaced = displays().single { it is VoteTopEntity }
        assertEquals(4.0, replaced.field_70161_v, 1e-6)
        assertEquals(2f, replaced.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.HEIGHT))
        assertTrue(configuratorOpenOn(replaced))
        assertEquals(replaced.func_145782_y(), screenEntityId())
    }

    @Test
    fun invalidFieldKeepsSaveDisabled() {
        val entity = spawnWithWand()
        compose().apply {
            type("Width", "abc")
            // With "abc" in Width no value is written, so Apply and Save stay disabled and the
            // hint shows.
            assertFalse(enabled("Save"))
            assertFalse(enabled("Apply"))
            assertNotNull(node("Fix the marked fields"))
            // Clicking the disabled Save does nothing: after two ticks the screen is still the
            // configurator.
            click("Save")
            host.tick(2)
            assertTrue(host.mc.field_71462_r is ConfiguratorScreen)
            type("Width", "2")
            assertTrue(enabled("Save"))
        }
        // Width is still 3 on the server: the change to 2 was neither applied nor saved.
        assertEquals(3f, entity.func_184212_Q().func_187225_a(InWorldDisplayEntityBase.WIDTH))
    }
}
