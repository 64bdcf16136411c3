/*
 * Drives the Tab overlay through the host. hidden posts a pre-render HUD event and reports whether
 * a handler cancelled it. This shows that the hotbar is hidden only while Tab is held without
 * another screen open, and that the vanilla player list is kept from drawing either way. The
 * player list's texts and a head image are checked through composedTexts and composedPixels. All
 * tests share one host and the logged-in Steve.
 */
package su.selleria.minecraftCompose.integration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mojang.authlib.GameProfile
import com.mojang.authlib.properties.Property
import host.StandInHost
import java.net.ServerSocket
import java.nio.file.Files
import java.util.Base64
import java.util.UUID
import net.minecraft.client.gui.GuiScreen
import net.minecraft.client.gui.ScaledResolution
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType
import net.minecraftforge.common.MinecraftForge
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import pro.gravit.launcher.api.AuthService
import pro.gravit.launcher.profiles.ClientProfile
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.integration.betterTab.BetterTabGui
import su.selleria.minecraftCompose.integration.betterTab.PlayerHeadImage
import su.selleria.minecraftCompose.integration.betterTab.fallbackImage

/** The Tab overlay. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class BetterTabTest {
    private lateinit var host: StandInHost

    @BeforeAll
    fun start() {
        host = StandInHost(Files.createTempDirectory("tab").toFile(), emptyList(), Compose::class.java)
        host.login("Steve", 0)
    }

    @AfterAll
    fun stop() = host.close()

    /** Whether the HUD element [type] is kept from drawing this frame. */
    private fun hidden(type: ElementType) =
        MinecraftForge.EVENT_BUS.post(RenderGameOverlayEvent.Pre(RenderGameOverlayEvent(0f, ScaledResolution(host.mc)), type))

    @Test
    fun holdingTabShowsTheOverlay() {
        host.tick()
        assertFalse(hidden(ElementType.HOTBAR))
        // The vanilla player list stays hidden even while Tab is not held.
        assertTrue(hidden(ElementType.PLAYER_LIST))

        host.setTabDown(true)
        host.tick()
        assertTrue(hidden(ElementType.HOTBAR))

        host.setTabDown(false)
        host.tick()
        assertFalse(hidden(ElementType.HOTBAR))
        assertTrue(hidden(ElementType.PLAYER_LIST))

        // Not over another screen.
        host.mc.func_147108_a(object : GuiScreen() {})
        host.setTabDown(true)
        host.tick()
        assertFalse(hidden(ElementType.HOTBAR))
        host.setTabDown(false)
        // The call with null undoes the screen set above, so the other tests on this shared host
        // don't run with it.
        host.mc.func_147108_a(null)
    }

    @Test
    fun overlayListsThePlayers() {
        // Adds Alex to the client's player info, so two players are listed.
        host.clientPlayer.field_71174_a.addPlayerInfo(GameProfile(UUID.randomUUID(), "Alex"), 42)
        // This profile is the source of the expected title text Borealis 1.12.2.
        AuthService.profile = ClientProfile("Borealis", "1.12.2")
        val texts = composedTexts(BetterTabGui().content)
        // " 2 " under "В сети" matches the two players, Steve and Alex.
        assertTrue(texts.containsAll(listOf("Borealis 1.12.2", "Steve", "Alex", "Пинг", " 0 ", "В сети", " 2 ")), texts.toString())
    }

    @Test
    fun headWithoutSkinIsTheDefaultSkin() {
        // The skin's address answers nothing, so its download fails.
        val port = ServerSocket(0).use { it.localPort }
        val textures = """{"textures":{"SKIN":{"url":"http://127.0.0.1:$port/skin.png"}}}"""
        val profile = GameProfile(UUID.randomUUID(), "Nobody")
        // The textures JSON is stored Base64-encoded as the profile's textures property.
        profile.properties.put("textures", Property("textures", Base64.getEncoder().encodeToString(textures.toByteArray())))

        val head = composedPixels(40) { PlayerHeadImage(profile, Modifier.size(40.dp)) }
        val defaultHead = composedPixels(40) { Image(fallbackImage, null, Modifier.size(40.dp)) }
        // At least one pixel of the default head has nonzero top eight bits, so the comparison
        // below is not between two empty images.
        assertTrue(defaultHead.any { it ushr 24 != 0 })
        // A head whose skin download failed must draw exactly the same pixels as the default
        // image.
        assertArrayEquals(defaultHead, head)
    }
}
