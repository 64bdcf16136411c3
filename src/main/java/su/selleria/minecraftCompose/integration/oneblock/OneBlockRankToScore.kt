/*
 * Maps a top-index rank to a ScoreWithIsland with the same rank and island; a null rank yields
 * null.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.ScoreWithIsland
import com.prototype.oneblock.side.server.event.TopIndexHandler

internal object OneBlockRankToScore : (TopIndexHandler.PlayerIslandRank?) -> ScoreWithIsland? {

    override fun invoke(rank: TopIndexHandler.PlayerIslandRank?): ScoreWithIsland? =
        rank?.let { ScoreWithIsland(it.rank, it.island) }

}
