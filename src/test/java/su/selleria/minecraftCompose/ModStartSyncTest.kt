/*
 * Starts the mod once in a host with a temporary game directory and a logged-in player named
 * Steve, then checks what loading registered and how display entities and their data travel from
 * server to client. The companion's start runs before every test and registers the probe scene's
 * entity only after the host is up. spawn adds a scene's entity to the server world and ticks, so
 * that the client copy exists. The tests then look that copy up by the server entity's id. The
 * probe counts its writes, so the strings it reads show how many times the server sent data.
 */
package su.selleria.minecraftCompose

import host.StandInHost
import io.netty.buffer.Unpooled
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.fml.common.registry.EntityRegistry
import net.minecraftforge.fml.common.registry.ForgeRegistries
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import su.selleria.minecraftCompose.configurator.ConfiguratorWand
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsEntity
import su.selleria.minecraftCompose.integration.oneblock.OneBlockTopEntity
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneManager
import su.selleria.minecraftCompose.topUtils.RemoteTopManager
import su.selleria.minecraftCompose.ui.internal.debugUi
import java.io.File
import java.nio.file.Files

/** The mod starts in the host and its joins work; the display data reaches the client. */
class ModStartSyncTest {
    /** A display that writes the player's name and its write count, and keeps what it reads and is asked. */
    class ProbeDisplay(world: World) : InWorldDisplayEntity(world) {
        /**
         * Scene record for the probe. start registers its entity with EntityRegistry using this
         * scene's name, class and id.
         */
        companion object {
            val SCENE = object : Scene {
                override val name = ResourceLocation("borealis-compose", "test_probe")
                override val entityClass = ProbeDisplay::class.java
                override val id = 99
                override fun createEntity(world: World) = ProbeDisplay(world)
            }
        }

        /**
         * Incremented before each write, so the first write for a player carries #1 and the data
         * sent again in answer to a request carries #2.
         */
        var writes = 0
        /**
         * Filled on the client copy. Each read of spawn data appends one string, in the order the
         * data arrived.
         */
        val read = mutableListOf<String>()
        /**
         * Filled on the server copy with the text of each request, before the default handling
         * answers it.
         */
        val requests = mutableListOf<String>()

        override val scene = SCENE
        override fun createComposable() = debugUi

        override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
            buffer.func_180714_a("${player.func_70005_c_()}#${++writes}")
        }

        override fun readSpawnData(additionalData: PacketBuffer) {
            read += additionalData.func_150789_c(64)
        }

        override fun handleDataRequest(player: EntityPlayerMP, data: PacketBuffer) {
            requests += data.func_150789_c(64)
            // The default handling answers the request by sending the data again. The last test
            // checks this by seeing Steve#2 arrive.
            super.handleDataRequest(player, data)
        }

        /**
         * Puts text into a fresh buffer and passes it to requestData. The last test calls this on
         * the client copy.
         */
        fun ask(text: String) = requestData(PacketBuffer(Unpooled.buffer()).apply { func_180714_a(text) })
    }

    companion object {
        private lateinit var gameDir: File
        private lateinit var host: StandInHost

        @JvmStatic
        @BeforeAll
        fun start() {
            // A new temporary directory on each run, so the config file the first test reads can
            // only come from this start.
            gameDir = Files.createTempDirectory("mod-start").toFile()
            // Set before the host is built, so the URL appears both in the config file and in
            // RemoteTopManager.host, and the first test checks both.
            BorealisConfig.topServiceUrl = "http://127.0.0.1:1/tops"
            // Only oneblock is in the list. The first test therefore expects the oneblock scene to
            // be registered and the Gaia kills scene to be absent.
            host = StandInHost(gameDir, listOf("oneblock"), Compose::class.java)
            host.login("Steve", 0)
            host.tick()
            val probe = ProbeDisplay.SCENE
            // Forge's registerModEntity receives tracking range 64, update frequency 20 and no
            // velocity updates for the probe.
            EntityRegistry.registerModEntity(probe.name, probe.entityClass, probe.name.toString(), probe.id, Compose, 64, 20, false)
        }

        @JvmStatic
        @AfterAll
        fun stop() = host.close()
    }

    /**
     * The caller chooses T to match the scene's entity class, because the cast is unchecked. The
     * three ticks let the spawn reach the client world before the caller looks the entity up by
     * id.
     */
    private fun <T : InWorldDisplayEntityBase> spawn(scene: Scene, x: Double, z: Double): T {
        @Suppress("UNCHECKED_CAST")
        val entity = scene.createEntity(host.serverWorld) as T
        entity.func_70012_b(x, 64.0, z, 45f, 10f)
        assertTrue(host.serverWorld.func_72838_d(entity))
        host.tick(3)
        return entity
    }

    @Test
    fun `the mod loads its settings, wand and scenes`() {
        val config = File(gameDir, "config/borealis-compose.cfg").readText()
        assertTrue("http://127.0.0.1:1/tops" in config, config)
        assertEquals("http://127.0.0.1:1/tops", RemoteTopManager.host)
        assertSame(ConfiguratorWand, ForgeRegistries.ITEMS.getValue(ResourceLocation("borealis-compose", "configurator")))
        val debug = DebugInWorldDisplayEntity.DEBUG_SCENE
        assertSame(debug, SceneManager.get(debug.name))
        // oneblock is loaded in this host, botania_reliquary is not.
        assertSame(OneBlockTopEntity.scene, SceneManager.get(OneBlockTopEntity.scene.name))
        assertNull(SceneManager.get(GaiaKillsEntity.scene.name))
    }

    @Test
    fun `a scene's entity spawned on the server appears on the client as the same scene`() {
        val server = spawn<InWorldDisplayEntityBase>(DebugInWorldDisplayEntity.DEBUG_SCENE, 3.0, 4.0)
        // The client copy shares the server entity's id, so it is found using the server's id.
        val client = host.clientWorld.func_73045_a(server.func_145782_y()) as InWorldDisplayEntityBase
        assertSame(DebugInWorldDisplayEntity.DEBUG_SCENE, client.scene)
        assertEquals(3.0, client.field_70165_t)
        assertEquals(4.0, client.field_70161_v)
        assertEquals(45f, client.field_70177_z)
    }

    @Test
    fun `a player that starts tracking a display gets its data, and a request is answered`() {
        val server = spawn<ProbeDisplay>(ProbeDisplay.SCENE, -20.0, -20.0)
        val client = host.clientWorld.func_73045_a(server.func_145782_y()) as ProbeDisplay
        // Exactly one read so far: the spawn carried the first write, made for Steve.
        assertEquals(listOf("Steve#1"), client.read)

        // The client's request is a message to the server's handler; the default answer is the data again.
        client.ask("page 2")
        host.tick(3)
        assertEquals(listOf("page 2"), server.requests)
        // The answer appended a second read, and its write count is now 2.
        assertEquals(listOf("Steve#1", "Steve#2"), client.read)
    }
}
