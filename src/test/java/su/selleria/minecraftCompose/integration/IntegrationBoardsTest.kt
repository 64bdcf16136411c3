/*
 * Starts a local top service and vote site on free ports, points the mod's settings at them, and
 * runs one host with one player, Steve, before any test. Each test fills a data source on the
 * server, spawns the matching board entity next to the player, and checks the copy that the client
 * got. The client copy must show the ranked rows and the player's own last row. With the PER_CLASS
 * lifecycle, @BeforeAll and @AfterAll can be instance methods, and every test shares this one
 * host. The tests also share the data singletons.
 */
package su.selleria.minecraftCompose.integration

import com.prototype.oneblock.island.Island
import com.prototype.oneblock.side.server.event.TopIndexHandler
import host.StandInHost
import host.TopService
import host.VoteSite
import java.io.File
import java.nio.file.Files
import java.util.UUID
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.integration.gaiaKills.GaiaKillsEntity
import su.selleria.minecraftCompose.integration.gaiaKills.gaiaKillsManager
import su.selleria.minecraftCompose.integration.oneblock.IslandTop
import su.selleria.minecraftCompose.integration.oneblock.OneBlockTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonBeatTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonCatchTopEntity
import su.selleria.minecraftCompose.integration.pixelmonWorkshops.PokemonTop
import su.selleria.minecraftCompose.integration.votes.CoinsTopEntry
import su.selleria.minecraftCompose.integration.votes.VoteTopEntity
import su.selleria.minecraftCompose.integration.votes.VoteUpdater
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.LocalDataRow

/** The integration boards, written by the server, read by the client that tracks them. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class IntegrationBoardsTest {
    private val dir: File = Files.createTempDirectory("boards").toFile()
    /**
     * The expected votes top ranks by the second column: Bob 30, Alice 12, Carol 7. Carol's 900
     * coins do not lift her.
     */
    private val voteData = File(dir, "votes.txt").apply { writeText("# name votes coins\nAlice 12 300\nBob 30 100\nCarol 7 900\n") }
    /**
     * Both servers are created with port 0, and start() reads the bound port back through port.
     */
    private val topService = TopService(0).apply { start() }
    private val voteSite = VoteSite(0, voteData).apply { start() }
    /**
     * Assigned in start(), because the host must be built only after the URLs are set.
     */
    private lateinit var host: StandInHost

    @BeforeAll
    fun start() {
        // Both URLs must be set before StandInHost is constructed, since that constructor loads
        // the mod.
        BorealisConfig.topServiceUrl = "http://127.0.0.1:${topService.port}"
        BorealisConfig.voteSiteUrl = "http://127.0.0.1:${voteSite.port}"
        // A short delay lets the vote loop run again within the 10 s waits and the 500 ms pause
        // below.
        VoteUpdater.updateDelay = 100
        // These ids are added to Compose's own mod id in the loaded-mods set.
        host = StandInHost(dir, listOf("oneblock", "pixelmon_workshops", "botania_reliquary"), Compose::class.java)
        // Op level 0 means Steve is not an op. He is placed at (0, 64, 0).
        host.login("Steve", 0)
    }

    @AfterAll
    fun stop() {
        // The host is closed first, which removes the player, and then both servers are stopped.
        host.close()
        topService.stop()
        voteSite.stop()
    }

    /**
     * Polls every 50 ms. It returns at once if the condition already holds, and it fails with the
     * message for what after 10 s.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** Spawns [entity] beside the player on the server; the client copy once the player tracks it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : InWorldDisplayEntityBase> track(entity: T): T {
        // The board is placed 2 blocks from the player on x, inside any positive tracking range.
        entity.func_70012_b(2.0, 64.0, 0.0, 0f, 0f)
        host.serverWorld.func_72838_d(entity)
        // The ticks let the server's tracking send the spawn and the client apply it.
        host.tick(3)
        // The client copy carries the server entity's id. If no copy exists, the cast of null
        // fails.
        return host.clientWorld.func_73045_a(entity.func_145782_y()) as T
    }

    @Test
    fun gaiaKillsBoard() {
        // The expected order below is by kills: Steve 9, Bob 7, Alice 5. It is ranked 1 to 3 and
        // tagged with this server's name.
        gaiaKillsManager.storage.put(LocalDataRow("Alice", 5))
        gaiaKillsManager.storage.put(LocalDataRow("Steve", 9))
        gaiaKillsManager.storage.put(LocalDataRow("Bob", 7))
        await("the global Gaia top") { gaiaKillsManager.lastGlobalData.size == 3 }

        val board = track(GaiaKillsEntity(host.serverWorld))
        val server = BorealisConfig.serverName
        val steve = GlobalDataDisplayEntry(1, "Steve", server, 9)
        assertEquals(listOf(steve, GlobalDataDisplayEntry(2, "Bob", server, 7), GlobalDataDisplayEntry(3, "Alice", server, 5)), board.getData())
        assertEquals(steve, board.getLastRow())
    }

    @Test
    fun pokemonBoards() {
        val catchTop = PokemonCatchTopEntity(host.serverWorld)
        // The rows are filled on the server before tracking starts, so the client's list must come
        // from the spawn data.
        catchTop.getData() += listOf(PokemonTop(1, "Alice", 40), PokemonTop(2, "Steve", 25), PokemonTop(3, "Bob", 3))
        val board = track(catchTop)
        assertEquals(listOf(PokemonTop(1, "Alice", 40), PokemonTop(2, "Steve", 25), PokemonTop(3, "Bob", 3)), board.getData())
        // The last row is Steve's own entry, which is 2nd here.
        assertEquals(PokemonTop(2, "Steve", 25), board.getLastRow())

        // A board that doesn't list the player still pins the player's row, with no place.
        val beatTop = PokemonBeatTopEntity(host.serverWorld)
        beatTop.getData() += PokemonTop(1, "Alice", 8)
        val other = track(beatTop)
        assertEquals(listOf(PokemonTop(1, "Alice", 8)), other.getData())
        // When the player is not listed, the row is pinned with place -1 and count 0.
        assertEquals(PokemonTop(-1, "Steve", 0), other.getLastRow())
    }

    @Test
    fun oneBlockBoard() {
        // The islands sort by score descending: Bob 900, Alice 500, Steve 120.
        TopIndexHandler.INSTANCE.updateIsland(Island(UUID.randomUUID(), "Alice", 3, 500))
        // Steve's island is owned by the server player's UUID, so getPlayerRank finds him at place
        // 3.
        TopIndexHandler.INSTANCE.updateIsland(Island(host.serverPlayer.func_110124_au(), "Steve", 2, 120))
        TopIndexHandler.INSTANCE.updateIsland(Island(UUID.randomUUID(), "Bob", 5, 900))

        val board = track(OneBlockTopEntity(host.serverWorld))
        assertEquals(listOf(IslandTop(1, "Bob", 5, 900), IslandTop(2, "Alice", 3, 500), IslandTop(3, "Steve", 2, 120)), board.getData())
        assertEquals(IslandTop(3, "Steve", 2, 120), board.getLastRow())
    }

    @Test
    fun votesBoardFollowsTheSiteThroughAnError() {
        val ranked = listOf(CoinsTopEntry(1, "Bob", 30), CoinsTopEntry(2, "Alice", 12), CoinsTopEntry(3, "Carol", 7))
        await("the votes top") { VoteUpdater.votesTop == ranked }
        val board = track(VoteTopEntity(host.serverWorld))
        assertEquals(ranked, board.getData())
        // The composed board must show every name and vote count.
        assertTrue(composedTexts(board.createComposable()).containsAll(listOf("Bob", "30", "Alice", "12", "Carol", "7")))

        // The site fails (a broken data file): the loop logs it and keeps the last top...
        voteData.writeText("Alice twelve\n")
        // A 500 ms pause gives several rounds of the loop at the 100 delay. The top must be
        // unchanged afterwards.
        Thread.sleep(500)
        assertEquals(ranked, VoteUpdater.votesTop)
        // ...and reads the site again once it answers.
        voteData.writeText("Alice 50 0\nBob 30 0\n")
        // Two entries mean the loop has read the new file.
        await("the new votes top") { VoteUpdater.votesTop.size == 2 }
        // One more tick runs before the board is composed again.
        host.tick()
        val texts = composedTexts(board.createComposable())
        assertTrue(texts.containsAll(listOf("Alice", "50", "Bob")), texts.toString())
        // Carol is gone from the file, so she must be gone from the board too.
        assertFalse("Carol" in texts)
    }
}
