/*
 * Refreshes both vote leaderboards repeatedly: each pass fetches the coins and votes tops
 * concurrently on the IO dispatcher, stores them, then waits updateDelay.
 */
package su.selleria.minecraftCompose.integration.votes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.fetchLoop() {
    while (true) {
        try {
            val coinsTop = async(Dispatchers.IO) { VoteUpdater.req("votetop.php?type=coins") }
            val votesTop = async(Dispatchers.IO) { VoteUpdater.req("votetop.php?type=votes") }

            // Coins results are stored before votes; a RuntimeException from either skips the
            // stores after it.
            VoteUpdater.setCoinsTop(coinsTop.await())
            VoteUpdater.setVotesTop(votesTop.await())
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        delay(VoteUpdater.updateDelay)
    }
}
