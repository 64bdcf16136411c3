package su.selleria.minecraftCompose.topUtils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * This server's rows of one top, one row per player name. Every change is told to the listeners,
 * on the thread that made it.
 */
class LocalTopStorage {
    /**
     * Keyed by player name and guarded by its own lock.
     */
    private val rows = HashMap<String, LocalDataRow>()
    private val listeners = CopyOnWriteArrayList<(LocalTopStorage) -> Unit>()

    fun subscribe(listener: (LocalTopStorage) -> Unit) {
        listeners.add(listener)
    }

    /** Stores the player's row in place of the older one. */
    fun put(row: LocalDataRow) {
        synchronized(rows) { rows[row.name] = row }
        // Listeners run after the lock is released, so a slow push does not block readers.
        listeners.forEach { it(this) }
    }

    /** The rows, best first. */
    fun rows(): List<LocalDataRow> = synchronized(rows) { rows.values.sorted() }
}
