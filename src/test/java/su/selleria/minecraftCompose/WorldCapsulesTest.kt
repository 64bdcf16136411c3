/*
 * Fills the remote top service with another server's World Capsule results, then spawns capsule
 * board entities and watches what their client copies load. Boards load in the background, so the
 * tests tick the host until a status or key is reached instead of ticking a fixed number of times.
 * shown and received read the private clientBoard and receivedBoards fields by reflection. The own
 * row comes from a personal result fetcher that answers only for the kamina template. Solo and
 * party tops list the lowest value first, and kills tops list the highest first.
 */
package su.selleria.minecraftCompose

import androidx.compose.ui.geometry.Offset
import host.StandInHost
import host.TopService
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import su.selleria.minecraftCompose.TablesTestSupport.renderScene
import su.selleria.minecraftCompose.TablesTestSupport.tickUntil
import su.selleria.minecraftCompose.TablesTestSupport.url
import su.selleria.minecraftCompose.integration.worldCapsules.BoardStatus
import su.selleria.minecraftCompose.integration.worldCapsules.ClientState
import su.selleria.minecraftCompose.integration.worldCapsules.CompletionType
import su.selleria.minecraftCompose.integration.worldCapsules.KeyedWorldCapsuleBoard
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleBoard
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleBoards
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsulePersonalResult
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopEntity
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopKey
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopRow
import su.selleria.minecraftCompose.integration.worldCapsules.WorldCapsuleTopsEntity
import su.selleria.minecraftCompose.integration.worldCapsules.tableContent
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.topUtils.GlobalDataRow
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import su.selleria.minecraftCompose.topUtils.LocalDataRow
import su.selleria.minecraftCompose.topUtils.RemoteTopManager
import java.nio.file.Files

/** World Capsule boards from the remote top service, through the server and the client. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class WorldCapsulesTest {
    private val service = TopService(0)
    private lateinit var host: StandInHost

    @BeforeAll
    fun start() {
        service.start()
        host = StandInHost(Files.createTempDirectory("capsules").toFile(), emptyList(), Compose::class.java)
        // The managers and boards ask this service for tops. The error test points the host
        // elsewhere and must set it back.
        RemoteTopManager.host = service.url()
        host.login("tester", 0)
        // The own row is 1000 for kamina and absent for any other template, which is why the
        // frostmaw board has no last row.
        WorldCapsuleBoards.personalResultFetcher = { player, key ->
            if (key.template == "kamina") WorldCapsulePersonalResult(1000) else null
        }
        // Another game server's results, as the remote top service holds them.
        GlobalTopManager("map-kamina-solo").pushChanges(listOf(LocalDataRow("ann", 1500), LocalDataRow("ben", 900), LocalDataRow("cid", 1200)))
        GlobalTopManager("map-kamina-kills").pushChanges(listOf(LocalDataRow("ann", 5), LocalDataRow("ben", 12)))
        // Party rows list their other members, which the tabs test reads back in rank order.
        GlobalTopManager("map-naga-party").pushChanges(listOf(
            GlobalDataRow("ann", 2000, "", listOf("ben", "cid")), GlobalDataRow("dan", 1800, "", listOf("eve"))))
    }

    @AfterAll
    fun stop() {
        host.close()
        service.stop()
    }

    /**
     * Returns the client copy, looked up by the server entity's id after three ticks and cast
     * unchecked to the same type.
     */
    private fun <E : InWorldDisplayEntityBase> spawn(entity: E, x: Double): E {
        entity.func_70012_b(x, 64.0, 0.0, 0f, 0f)
        host.serverWorld.func_72838_d(entity)
        host.tick(3)
        @Suppress("UNCHECKED_CAST")
        return host.clientWorld.func_73045_a(entity.func_145782_y()) as E
    }

    /**
     * Reads the private clientBoard state holder. Its value is the key and board that the client
     * copy currently shows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun shown(entity: WorldCapsuleTopEntity): KeyedWorldCapsuleBoard =
        WorldCapsuleTopEntity::class.java.getDeclaredField("clientBoard").apply { isAccessible = true }
            .get(entity).let { (it as ClientState<KeyedWorldCapsuleBoard>).state.value }

    @Suppress("UNCHECKED_CAST")
    private fun received(entity: WorldCapsuleTopsEntity): Map<WorldCapsuleTopKey, WorldCapsuleBoard> =
        WorldCapsuleTopsEntity::class.java.getDeclaredField("receivedBoards").apply { isAccessible = true }
            .get(entity) as Map<WorldCapsuleTopKey, WorldCapsuleBoard>

    /**
     * Rows reduced to place, name and value, so they can be compared as triples.
     */
    private fun rows(board: WorldCapsuleBoard) = board.rows.map { Triple(it.place, it.name, it.value) }

    @Test
    fun `single top loads ranked by time with the own row, and follows a completion type change`() {
        val server = WorldCapsuleTopEntity(host.serverWorld)
        // The template is set before spawning, so the board starts out on kamina.
        server.func_184212_Q().func_187227_b(WorldCapsuleTopEntity.TEMPLATE, "kamina")
        val client = spawn(server, 3.0)
        // Right after spawning, the client board has no data yet.
        assertEquals(BoardStatus.LOADING, shown(client).board.status)

        host.tickUntil("the solo board") { shown(client).board.status == BoardStatus.LOADED }
        // Solo is ranked by time, lowest first: 900, 1200, 1500.
        assertEquals(listOf(Triple(1, "ben", 900), Triple(2, "cid", 1200), Triple(3, "ann", 1500)), rows(shown(client).board))
        // The own row is tester's 1000 from the fetcher, given place -1.
        assertEquals(WorldCapsuleTopRow(-1, "tester", 1000), client.getLastRow())

        // What the configurator's Apply does on the server.
        server.func_184212_Q().func_187227_b(WorldCapsuleTopEntity.COMPLETION_TYPE, CompletionType.KILLS.id)
        val kills = WorldCapsuleTopKey("kamina", CompletionType.KILLS)
        host.tickUntil("the kills board") { shown(client).key == kills && shown(client).board.status == BoardStatus.LOADED }
        // Kills are ranked highest first: 12, then 5.
        assertEquals(listOf(Triple(1, "ben", 12), Triple(2, "ann", 5)), rows(shown(client).board))
    }

    @Test
    fun `service down shows an error, a later retry fills the board`() {
        // Starts and then stops a service, so its URL points at a port where nothing answers.
        val down = TopService(0)
        down.start()
        RemoteTopManager.host = down.url()
        down.stop()
        val server = WorldCapsuleTopEntity(host.serverWorld)
        server.func_184212_Q().func_187227_b(WorldCapsuleTopEntity.TEMPLATE, "frostmaw")
        val client = spawn(server, 5.0)
        // The failed fetch must end in ERROR rather than stay LOADING.
        host.tickUntil("the error") { shown(client).board.status == BoardStatus.ERROR }

        // The host is restored and frostmaw's row pushed, so a later retry from the board loads
        // it.
        RemoteTopManager.host = service.url()
        GlobalTopManager("map-frostmaw-solo").pushChanges(listOf(LocalDataRow("fay", 600)))
        host.tickUntil("the retry") { shown(client).board.status == BoardStatus.LOADED }
        assertEquals(listOf(Triple(1, "fay", 600)), rows(shown(client).board))
        // The fetcher answers only for kamina, so this board has no own row.
        assertEquals(null, client.getLastRow())
    }

    @Test
    fun `tabs chips send the request for the picked board, party rows carry their members`() {
        val client = spawn(WorldCapsuleTopsEntity(host.serverWorld), 7.0)
        // Before any click, the tabs board holds only barako solo.
        assertEquals(setOf(WorldCapsuleTopKey("barako", CompletionType.SOLO)), received(client).keys)

        // The completion type chips are the first row: SOLO left, PARTY right.
        val naga = WorldCapsuleTopKey("naga", CompletionType.SOLO)
        // The point (750, 27) lies in the right half of the first row, where the note above puts
        // the PARTY chip. The click makes tableContent request naga party.
        renderScene(1000, 400, listOf(Offset(750f, 27f))) {
            tableContent(naga, listOf(CompletionType.SOLO, CompletionType.PARTY), client)
        }
        val party = WorldCapsuleTopKey("naga", CompletionType.PARTY)
        host.tickUntil("the party board") { received(client)[party]?.status == BoardStatus.LOADED }
        val board = received(client).getValue(party)
        // Party is ranked like solo, lowest first: dan's 1800 before ann's 2000.
        assertEquals(listOf(Triple(1, "dan", 1800), Triple(2, "ann", 2000)), rows(board))
        // Members stay with their rows: eve with dan, and ben and cid with ann.
        assertEquals(listOf(listOf("eve"), listOf("ben", "cid")), board.rows.map { it.otherPartyMembers })
    }
}
