package su.selleria.minecraftCompose.topUtils

import net.minecraft.entity.player.EntityPlayer
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpPost
import org.apache.http.entity.ContentType
import org.apache.http.entity.StringEntity
import org.apache.http.impl.client.BasicResponseHandler
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.integration.gaiaKills.gaiaKillsManager
import su.selleria.minecraftCompose.integration.luckyCube.LuckyCubeManager
import su.selleria.minecraftCompose.integration.luckyCube.luckyCubeManager
import su.selleria.minecraftCompose.integration.pokedex.PokedexCompletionManager
import su.selleria.minecraftCompose.integration.pokedex.pokedexCompletionManager
import su.selleria.minecraftCompose.integration.quests.QuestsManager
import su.selleria.minecraftCompose.integration.quests.TopCoinsManager
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * A top shared by all game servers. This server's rows live in [storage]; each change is pushed to
 * the remote top service ([RemoteTopManager.host]) under [topName] with [BorealisConfig.serverName],
 * and the global top of all servers is fetched back into [lastGlobalData], also every
 * [FETCH_PERIOD_SECONDS] on [RemoteTopManager.threadPool].
 *
 * Protocol: `POST <host>/top?name=<top>&server=<server>` with the server's rows as a JSON array of
 * `{name, value}` replaces that server's rows; `GET <host>/top?name=<top>[&order=asc]` answers all
 * servers' rows `{name, value, server, partyMembers}`, ranked highest value first (lowest with asc).
 */
open class GlobalTopManager(
    val topName: String,
    /** The player's own value; -1 when there is none. */
    val resultFetcher: (EntityPlayer) -> Int = { -1 },
) {
    // This server's rows; every put here leads to a push.
    val storage = LocalTopStorage()

    /** The global top, best first; a failed fetch leaves it as it was. */
    @Volatile
    var lastGlobalData: List<GlobalDataRow> = emptyList()
        private set

    /** Snapshot of this server's rows. */
    fun entries(): List<LocalDataRow> = storage.rows()

    /** Sends this server's rows to the remote top service; a failure is logged. */
    fun pushChanges(rows: List<LocalDataRow>) {
        try {
            // The top and server names are URL-encoded, so spaces and symbols in serverName keep
            // the query intact.
            val request = HttpPost("${topUrl(topName)}&server=${encode(BorealisConfig.serverName)}")
            request.entity = StringEntity(RemoteTopManager.gson.toJson(rows), ContentType.APPLICATION_JSON)
            // BasicResponseHandler throws on a status of 300 or above, and the catch below logs
            // it.
            RemoteTopManager.httpclient.execute(request, BasicResponseHandler())
        } catch (e: Exception) {
            Compose.logger.warn("Could not push the top {}", topName, e)
        }
    }

    /** Fetches the global top into [lastGlobalData]; a failure is logged and never thrown. */
    fun fetchSafely() {
        try {
            // lastGlobalData is replaced only after a full, successful parse.
            lastGlobalData = fetchTop(topName)
        } catch (e: Exception) {
            Compose.logger.warn("Could not fetch the top {}", topName, e)
        }
    }

    /** Pushes on every change of [storage] and fetches on a schedule. */
    fun start() {
        storage.subscribe(GlobalTopManagerSubscriber(this))
        // The first fetch runs at once, and each next one 60 s after the previous ends. An
        // exception thrown from a fixed-delay task would end it, so only fetchSafely runs here.
        RemoteTopManager.threadPool.scheduleWithFixedDelay({ fetchSafely() }, 0, FETCH_PERIOD_SECONDS, TimeUnit.SECONDS)
    }

    // Filled by Gson from the response; partyMembers is null when the service omits it.
    private class RemoteRow(val name: String, val value: Int, val server: String, val partyMembers: List<String>?)

    companion object {
        const val FETCH_PERIOD_SECONDS = 60L

        /** Assigns the integration managers and starts them; the mod calls it once [RemoteTopManager] is set. */
        fun startAll() {
            // Created here, before the list below reads them; reading these lateinit fields
            // earlier throws.
            luckyCubeManager = LuckyCubeManager()
            pokedexCompletionManager = PokedexCompletionManager()
            listOf(gaiaKillsManager, luckyCubeManager, pokedexCompletionManager, QuestsManager, TopCoinsManager)
                .forEach { it.start() }
        }

        /** The global top [topName] from the remote top service, ranked; throws on failure. */
        fun fetchTop(topName: String, ascending: Boolean = false): List<GlobalDataRow> {
            // With order=asc the service ranks the lowest value first, as time tops need.
            val request = HttpGet(if (ascending) "${topUrl(topName)}&order=asc" else topUrl(topName))
            val body = RemoteTopManager.httpclient.execute(request, BasicResponseHandler())
            return RemoteTopManager.gson.fromJson(body, Array<RemoteRow>::class.java)
                .map { GlobalDataRow(it.name, it.value, it.server, it.partyMembers) }
        }

        private fun topUrl(topName: String) = "${RemoteTopManager.host}/top?name=${encode(topName)}"

        private fun encode(text: String) = URLEncoder.encode(text, "UTF-8")
    }
}
