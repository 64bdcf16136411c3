package su.selleria.minecraftCompose.integration.votes

import com.google.gson.Gson
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.minecraft.client.Minecraft
import su.selleria.minecraftCompose.BorealisConfig

/**
 * Client side: keeps the vote site's coins and votes tops, fetched every [updateDelay] ms.
 */
object VoteUpdater {
    private val gson = Gson()

    // A supervisor, so a failed request fails only its own fetch and the loop goes on.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Pause between fetches, in ms; 60 000 is one minute.
     */
    var updateDelay = 60_000L

    /**
     * Written by the IO threads and read on the client thread, so each read sees the latest whole
     * list.
     */
    @Volatile
    private var coins: List<CoinsTopEntry> = emptyList()

    @Volatile
    private var votes: List<CoinsTopEntry> = emptyList()

    val votesTop: List<CoinsTopEntry> get() = votes

    fun start() {
        // The loop runs on the IO dispatcher, never on the client thread.
        scope.launch { scope.fetchLoop() }
    }

    /**
     * GETs [path] from the vote site ([BorealisConfig.voteSiteUrl]); any failure is a RuntimeException.
     */
    fun req(path: String): List<CoinsTopEntry> {
        val body = try {
            // readText reads the body as UTF-8. Only an IOException is wrapped; a Gson parse error
            // surfaces as its own runtime exception.
            URL("${BorealisConfig.voteSiteUrl}/$path").readText()
        } catch (e: IOException) {
            throw RuntimeException("Vote site request $path failed", e)
        }
        return gson.fromJson(body, VoteUpdaterReqToken().type)
    }

    fun setCoinsTop(top: List<CoinsTopEntry>) {
        coins = top
    }

    fun setVotesTop(top: List<CoinsTopEntry>) {
        votes = top
        // Vote boards take their rows when data arrives; the new top is handed to them on the client thread.
        val mc = Minecraft.func_71410_x()
        mc.func_152344_a {
            // With no world loaded there are no boards to update.
            mc.field_71441_e?.field_72996_f?.filterIsInstance<VoteTopEntity>()?.forEach { it.onSpawnDataRead() }
        }
    }
}
