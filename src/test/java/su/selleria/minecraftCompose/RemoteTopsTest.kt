/*
 * Runs a local top service and two top managers for the same top name, each posting rows under a
 * different server name. It checks that both managers fetch back one merged list, sorted by value,
 * with each row's server attached. After the service stops, a failed fetch must leave the last
 * list in place. RemoteTopManager's Gson, HTTP client, host and thread pool are set by hand before
 * the managers start.
 */
package su.selleria.minecraftCompose

import com.google.gson.Gson
import host.TopService
import org.apache.http.impl.client.HttpClients
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import su.selleria.minecraftCompose.TablesTestSupport.await
import su.selleria.minecraftCompose.TablesTestSupport.url
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import su.selleria.minecraftCompose.topUtils.LocalDataRow
import su.selleria.minecraftCompose.topUtils.RemoteTopManager
import java.util.concurrent.ScheduledThreadPoolExecutor

/** Local tops of two game servers meet in the remote top service. */
class RemoteTopsTest {
    @Test
    fun `two servers push and fetch back the same merged top, a stopped service keeps the last top`() {
        val service = TopService(0)
        service.start()
        RemoteTopManager.gson = Gson()
        RemoteTopManager.host = service.url()
        RemoteTopManager.httpclient = HttpClients.createDefault()
        RemoteTopManager.threadPool = ScheduledThreadPoolExecutor(1)
        val north = GlobalTopManager("quests")
        val south = GlobalTopManager("quests")
        north.start()
        south.start()

        // serverName is global configuration. north's rows must reach the service before the name
        // is switched to south, and north's top holding two rows shows that they have.
        BorealisConfig.serverName = "north"
        north.storage.put(LocalDataRow("ann", 7))
        north.storage.put(LocalDataRow("ben", 3))
        await("north's top") { north.lastGlobalData.size == 2 }
        BorealisConfig.serverName = "south"
        south.storage.put(LocalDataRow("cid", 5))
        await("south's top") { south.lastGlobalData.size == 3 }
        // north last fetched before cid's row arrived, so it fetches again here.
        north.fetchSafely()

        // Sorted by descending value: 7, 5, 3, with each row keeping the server it was pushed
        // from.
        val merged = listOf(Triple("ann", 7, "north"), Triple("cid", 5, "south"), Triple("ben", 3, "north"))
        assertEquals(merged, north.lastGlobalData.map { Triple(it.name, it.value, it.server) })
        assertEquals(merged, south.lastGlobalData.map { Triple(it.name, it.value, it.server) })

        service.stop()
        // This fetch fails against the stopped service and must not clear the top that was fetched
        // before.
        north.fetchSafely()
        assertEquals(merged, north.lastGlobalData.map { Triple(it.name, it.value, it.server) })
        RemoteTopManager.threadPool.shutdownNow()
    }
}
