// Stand-in for com.prototype.oneblock.side.server.event.ScoreWithIsland (oneblock mod) — part of the stand-in host; not the real class.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.island.Island;

/** A player's place in a top with the island it belongs to. */
public class ScoreWithIsland {
    private final int rank;
    private final Island island;

    public ScoreWithIsland(int rank, Island island) {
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
