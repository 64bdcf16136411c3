/*
 * Maps a drill-metrics rank to a ScoreWithIsland with the same rank and island; a null rank yields
 * null.
 */
package su.selleria.minecraftCompose.integration.oneblock

import com.prototype.oneblock.side.server.event.DrillMetricsHandler
import com.prototype.oneblock.side.server.event.ScoreWithIsland

internal object OneDrillRankToScore : (DrillMetricsHandler.PlayerDrillRank?) -> ScoreWithIsland? {
    override fun invoke(rank: DrillMetricsHandler.PlayerDrillRank?): ScoreWithIsland? = rank?.let { ScoreWithIsland(it.rank, it.island) }
}
