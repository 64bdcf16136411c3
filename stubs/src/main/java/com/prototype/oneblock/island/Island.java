// Stand-in for the oneblock mod's island (com.prototype.oneblock) — part of the stand-in host; not the real class.
package com.prototype.oneblock.island;

import java.util.UUID;

/** A player's island: its owner, level and score. */
public class Island {
    private final UUID owner;
    private final String ownerName;
    private final int level;
    private final int score;

    public Island(UUID owner, String ownerName, int level, int score) {
        this.owner = owner;
        this.ownerName = ownerName;
        this.level = level;
        this.score = score;
    }

    public UUID getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }
}
