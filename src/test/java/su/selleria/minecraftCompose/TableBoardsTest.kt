/*
 * Runs a top service and a host with player alice on server north. Each test fills a board's
 * manager with rows, spawns the board entity on the server and reads the places and rows that the
 * client copy received. On the quests, lucky stone and top coins boards, tied values share a
 * place, while the Pokédex board numbers each row on. alice's own row is sent alongside the list,
 * and a new data request is answered with the manager's newest top. The last test composes
 * TableDataUi directly and records which cell texts appear and in which font weight.
 */
package su.selleria.minecraftCompose

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import host.StandInHost
import host.TopService
import io.netty.buffer.Unpooled
import net.minecraft.network.PacketBuffer
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import su.selleria.minecraftCompose.TablesTestSupport.await
import su.selleria.minecraftCompose.TablesTestSupport.renderScene
import su.selleria.minecraftCompose.TablesTestSupport.url
import su.selleria.minecraftCompose.integration.luckyCube.LuckyStoneEntity
import su.selleria.minecraftCompose.integration.luckyCube.luckyCubeManager
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionEntity
import su.selleria.minecraftCompose.integration.pokedex.pokedexCompletionManager
import su.selleria.minecraftCompose.integration.quests.QuestsEntity
import su.selleria.minecraftCompose.integration.quests.TopCoinsEntity
import su.selleria.minecraftCompose.integration.quests.TopCoinsManager
import su.selleria.minecraftCompose.integration.quests.QuestsManager
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataUi
import su.selleria.minecraftCompose.sync.EntityDataRequest
import su.selleria.minecraftCompose.sync.channel
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import su.selleria.minecraftCompose.topUtils.LocalDataRow
import su.selleria.minecraftCompose.topUtils.RemoteTopManager
import java.nio.file.Files

/** A global top board's data reaches the client table; TableDataUi shows it. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class TableBoardsTest {
    /**
     * url() reads this service's port, and start then uses the result as the managers' host.
     */
    private val service = TopService(0)
    private lateinit var host: StandInHost

    @BeforeAll
    fun start() {
        service.start()
        host = StandInHost(Files.createTempDirectory("tables").toFile(), emptyList(), Compose::class.java)
        // From here on, the managers push to and fetch from this service. Every expected row
        // carries server north, which is set on the next line.
        RemoteTopManager.host = service.url()
        BorealisConfig.serverName = "north"
        // alice is the player whose own row the quests board sends.
        host.login("alice", 0)
    }

    @AfterAll
    fun stop() {
        host.close()
        service.stop()
    }

    @Test
    fun `a quests board shows the global top with places and the own row, and sends it again on request`() {
        QuestsManager.storage.put(LocalDataRow("bob", 50))
        QuestsManager.storage.put(LocalDataRow("alice", 30))
        QuestsManager.storage.put(LocalDataRow("carol", 30))
        // Waits until the push and fetch are done, so the board spawned next is sent all three
        // rows.
        await("the quests top") { QuestsManager.lastGlobalData.size == 3 }

        val board = QuestsEntity(host.serverWorld)
        board.func_70012_b(2.0, 64.0, 0.0, 0f, 0f)
        host.serverWorld.func_72838_d(board)
        host.tick(3)

        val client = host.clientWorld.func_73045_a(board.func_145782_y()) as QuestsEntity
        // alice and carol both have 30, so they share place 2 behind bob's 50.
        val alice = GlobalDataDisplayEntry(2, "alice", "north", 30)
        assertEquals(listOf(GlobalDataDisplayEntry(1, "bob", "north", 50), alice, GlobalDataDisplayEntry(2, "carol", "north", 30)), client.getData())
        assertEquals(alice, client.getLastRow())

        // dave's 70 takes place 1 and moves the others down: bob to 2, alice and carol to 3.
        QuestsManager.storage.put(LocalDataRow("dave", 70))
        await("the new result") { QuestsManager.lastGlobalData.size == 4 }
        // What the client's requestData sends: an empty request answered with the data again.
        channel.sendToServer(EntityDataRequest().apply {
            entityId = board.func_145782_y()
            data = PacketBuffer(Unpooled.buffer())
        })
        host.tick(3)
        assertEquals(GlobalDataDisplayEntry(1, "dave", "north", 70), client.getData().first())
        assertEquals(GlobalDataDisplayEntry(3, "alice", "north", 30), client.getLastRow())
    }

    @Test
    fun `lucky stone, top coins and pokedex boards show their managers' tops with their own places and titles`() {
        // All three boards get the same rows, so only their ranking rules can make the results
        // differ.
        val boards = listOf<Pair<GlobalTopManager, GlobalTopEntity>>(
            luckyCubeManager to LuckyStoneEntity(host.serverWorld),
            TopCoinsManager to TopCoinsEntity(host.serverWorld),
            pokedexCompletionManager to PokedexCompletionEntity(host.serverWorld),
        )
        for ((manager, board) in boards) {
            manager.storage.put(LocalDataRow("bob", 50))
            manager.storage.put(LocalDataRow("carol", 30))
            manager.storage.put(LocalDataRow("dan", 30))
            // Each manager's top must hold all three rows before its board is spawned, as in the
            // first test.
            await(manager.topName) { manager.lastGlobalData.size == 3 }
            board.func_70012_b(-2.0, 64.0, 0.0, 0f, 0f)
            host.serverWorld.func_72838_d(board)
        }
        // A single round of three ticks sends all three boards.
        host.tick(3)
        val shown = boards.map { (_, board) ->
            val client = host.clientWorld.func_73045_a(board.func_145782_y()) as GlobalTopEntity
            // Sets are compared, so the order of tied rows is not part of the check.
            client.func_70005_c_() to client.getData().map { it.place to it.name }.toSet()
        }
        // Lucky stone and top coins give tied values one place; the Pokédex board counts on.
        val tied = setOf(1 to "bob", 2 to "carol", 2 to "dan")
        assertEquals(listOf(tied, tied, setOf(1 to "bob", 2 to "carol", 3 to "dan")), shown.map { it.second })
        // The third board's name, read from its client copy, is its title.
        assertEquals("Pokédex completion", shown[2].first)
    }

    @Test
    fun `the table composes its rows, the pinned own row in bold and the empty message`() {
        // Each composed cell records its text and the font weight in effect, so the bold row can
        // be told apart from the others.
        val seen = mutableSetOf<Pair<String, FontWeight?>>()
        val column = object : TableDataAdapter.TableColumn<String> {
            override val name = "Игрок"
            override val size = TableDataAdapter.FlexWeightSize(1f)
            override fun getCellText(row: String) = row
            override val cellContent: @Composable (String) -> Unit = { row ->
                seen += row to LocalTextStyle.current.fontWeight
                Text(row)
            }
        }
        val adapter = object : TableDataAdapter<String> {
            override val name = "Top"
            override val columns = arrayOf<TableDataAdapter.TableColumn<String>>(column)
        }

        // ann and ben are the listed rows and zed is the pinned row. Only zed may be composed in
        // bold.
        renderScene(800, 600, content = TableDataUi(adapter, listOf("ann", "ben"), "zed", null))
        assertEquals(setOf("ann", "ben", "zed"), seen.map { it.first }.toSet())
        assertEquals(listOf("zed"), seen.filter { it.second == FontWeight.Bold }.map { it.first })

        seen.clear()
        // With no rows and no own row, no cell is composed, so seen stays empty. Only the message
        // text differs between these two renders, so their PNG bytes must differ.
        val withMessage = renderScene(800, 600, content = TableDataUi(adapter, emptyList(), null, null, "Nothing yet"))
        val withoutMessage = renderScene(800, 600, content = TableDataUi(adapter, emptyList(), null, null, ""))
        assertEquals(emptySet<Pair<String, FontWeight?>>(), seen)
        assertFalse(withMessage.contentEquals(withoutMessage), "the empty message is drawn")
    }
}
