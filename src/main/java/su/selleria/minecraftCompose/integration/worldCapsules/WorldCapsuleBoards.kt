package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.network.PacketBuffer
import su.selleria.minecraftCompose.Compose
import su.selleria.minecraftCompose.topUtils.GlobalDataRow
import su.selleria.minecraftCompose.topUtils.GlobalTopManager
import su.selleria.minecraftCompose.topUtils.RemoteTopManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Server side source of the World Capsules boards: each (template, completion type) top is fetched
 * from the remote top service under [WorldCapsuleTopKey.getTopName] on [RemoteTopManager.threadPool]
 * and kept until it is older than [REFRESH_MILLIS]. Time tops are ranked lowest first, kill tops
 * highest first.
 */
object WorldCapsuleBoards {
    /**
     * A board older than one minute is fetched again.
     */
    private const val REFRESH_MILLIS = 60_000L
    /**
     * At most 50 ranked rows are sent per board.
     */
    private const val TOP_SIZE = 50

    /** The player's own result for a top; null when there is none. */
    var personalResultFetcher: (EntityPlayer, WorldCapsuleTopKey) -> WorldCapsulePersonalResult? = WorldCapsuleTopsResultFetcher

    private class FetchedBoard(val status: BoardStatus, val rows: List<GlobalDataRow>, val fetchedAt: Long)

    /** The last fetch of each key: loaded rows or an error. */
    private val boards = ConcurrentHashMap<WorldCapsuleTopKey, FetchedBoard>()

    /**
     * Keys with a fetch in flight, so no key is ever fetched twice at the same time.
     */
    private val fetching = ConcurrentHashMap.newKeySet<WorldCapsuleTopKey>()

    /**
     * The board as it is now, null while it was never fetched; a missing, failed or old board is
     * fetched again in the background, so a later request gets the new one.
     */
    private fun board(key: WorldCapsuleTopKey): FetchedBoard? {
        val board = boards[key]
        /**
         * An old board is still returned while its new fetch runs; an error board is fetched again
         * on every request.
         */
        if (board == null || board.status == BoardStatus.ERROR || System.currentTimeMillis() - board.fetchedAt > REFRESH_MILLIS) {
            fetch(key)
        }
        return board
    }

    private fun fetch(key: WorldCapsuleTopKey) {
        // add returns false when the key is already fetching.
        if (!fetching.add(key)) return
        RemoteTopManager.threadPool.submit {
            boards[key] = try {
                // Time tops ask for the lowest first.
                val rows = GlobalTopManager.fetchTop(key.getTopName(), ascending = key.completionType.isTime)
                FetchedBoard(BoardStatus.LOADED, rows, System.currentTimeMillis())
            } catch (e: Exception) {
                Compose.logger.warn("Could not fetch the top {}", key.getTopName(), e)
                FetchedBoard(BoardStatus.ERROR, emptyList(), System.currentTimeMillis())
            }
            fetching.remove(key)
        }
    }

    /**
     * Writes the board for [player] in the format [WorldCapsuleBoard.read] reads (version 1):
     * status, ranked rows, and the player's own row once the board is loaded.
     */
    fun write(key: WorldCapsuleTopKey, player: EntityPlayer, buffer: PacketBuffer) {
        val board = board(key)
        // A board never fetched is sent as LOADING, with no rows.
        val status = board?.status ?: BoardStatus.LOADING
        val rows = board?.rows.orEmpty().take(TOP_SIZE)
        // The version goes first, negated as -BOARD_FORMAT_VERSION; the reader must expect the
        // same sign.
        buffer.func_150787_b(-WorldCapsuleBoard.BOARD_FORMAT_VERSION)
        buffer.func_150787_b(status.id)
        buffer.func_150787_b(rows.size)
        rows.forEachIndexed { index, row ->
            buffer.func_150787_b(index + 1)
            writeRow(buffer, row.name, row.value, row.partyMembers ?: emptyList())
        }
        // The player's own row is looked up only once the board is loaded; while loading or on
        // error, only the flag is written.
        val own = if (status == BoardStatus.LOADED) personalResultFetcher(player, key) else null
        buffer.writeBoolean(own != null)
        if (own != null) {
            writeRow(buffer, player.func_70005_c_(), own.value, own.partyMembers)
        }
    }

    private fun writeRow(buffer: PacketBuffer, name: String, value: Int, partyMembers: List<String>) {
        // Names and the party list are cut to the shared limits before writing, so the reader's
        // bounds hold.
        buffer.func_180714_a(name.take(WorldCapsules.NAME_LENGTH))
        buffer.func_150787_b(value)
        val members = partyMembers.take(WorldCapsules.MAX_PARTY_MEMBERS)
        buffer.func_150787_b(members.size)
        members.forEach { buffer.func_180714_a(it.take(WorldCapsules.NAME_LENGTH)) }
    }
}
