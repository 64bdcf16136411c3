// Stand-in for com.prototype.oneblock.side.server.event.DrillMetricsHandler (oneblock mod) — part of the stand-in host; not the real class.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.island.Island;

public class DrillMetricsHandler {
    /** A player's place in the drill top with their island. */
    public static class PlayerDrillRank {
        private final int rank;
        private final Island island;

        public PlayerDrillRank(int rank, Island island) {
            this.rank = rank;
            this.island = island;
        }

        public int getRank() {
            return rank;
        }

        public Island getIsland() {
            return island;
        }
    }
}
