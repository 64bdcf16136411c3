// Stand-in for com.prototype.oneblock.side.server.event.TopIndexHandler (oneblock mod) — part of the stand-in host; not the real class.
package com.prototype.oneblock.side.server.event;

import com.prototype.oneblock.island.Island;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/** The oneblock mod's island top: islands by owner, ranked by score, then level. */
public class TopIndexHandler {
    public static final TopIndexHandler INSTANCE = new TopIndexHandler();

    private final Map<UUID, Island> islands = new LinkedHashMap<>();

    /** Adds or replaces the owner's island in the index. */
    public synchronized void updateIsland(Island island) {
        islands.put(island.getOwner(), island);
    }

    /** The islands, best first; place = index + 1. */
    public synchronized List<Island> getTop() {
        List<Island> top = new ArrayList<>(islands.values());
        top.sort(Comparator.comparingInt(Island::getScore).thenComparingInt(Island::getLevel).reversed());
        return top;
    }

    /** The player's place and island, or null when the player owns no island. */
    public CompletableFuture<PlayerIslandRank> getPlayerRank(UUID player) {
        List<Island> top = getTop();
        for (int i = 0; i < top.size(); i++) {
            if (top.get(i).getOwner().equals(player)) {
                return CompletableFuture.completedFuture(new PlayerIslandRank(i + 1, top.get(i)));
            }
        }
        return CompletableFuture.completedFuture(null);
    }

    /** A player's place in the island top with their island. */
    public static class PlayerIslandRank {
        private final int rank;
        private final Island island;

        public PlayerIslandRank(int rank, Island island) {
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
