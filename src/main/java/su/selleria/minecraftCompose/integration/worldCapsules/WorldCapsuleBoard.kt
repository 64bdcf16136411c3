package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.client.Minecraft
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

/**
 * Parsed payload of world records.
 *
 * In addition to the transferred top rows, the payload contains the
 * [status] which tells the UI whether the rows belong to a completed
 * query or whether the server is still resolving the top.
 */
class WorldCapsuleBoard(
    val status: BoardStatus,
    val rows: List<WorldCapsuleTopRow>,
    /** The player's own entry, outside the top if they are not a finisher. */
    val lastRow: WorldCapsuleTopRow?,
    /** Wire format version 0: [status] was added in v1 and is absent here. */
    private val legacy: Boolean = false,
) {

    /**
     * An empty v0 list also counts as not ready, since v0 has no status to tell an unfinished
     * query from an empty top.
     */
    val needsRetry: Boolean
        get() = status != BoardStatus.LOADED || (legacy && rows.isEmpty())

    companion object {

        val EMPTY = WorldCapsuleBoard(status = BoardStatus.LOADING, rows = emptyList(), lastRow = null)

        val UNREADABLE = WorldCapsuleBoard(status = BoardStatus.ERROR, rows = emptyList(), lastRow = null)

        /**
         * Reads the records payload.
         *
         * The format is versioned by the leading list length: a non-negative
         * value means the legacy v0 list of finishers, `-version` means a
         * versioned v1 payload. Any other version yields null.
         */
        @SideOnly(Side.CLIENT)
        fun read(buffer: PacketBuffer): WorldCapsuleBoard? {
            // The leading value is either the v0 row count or the negated format version, so a
            // leading -1 means v1.
            val count = buffer.func_150792_a()

            return when {
                // v0 has no status field, so its rows are always treated as LOADED.
                count >= 0 -> readBody(BoardStatus.LOADED, count, buffer, legacy = true)
                -count == BOARD_FORMAT_VERSION -> {
                    // v1 puts the status before the row count.
                    val status = BoardStatus.byId(buffer.func_150792_a())
                    val rowCount = buffer.func_150792_a()
                    readBody(status, rowCount, buffer, legacy = false)
                }
                else -> null
            }
        }

        /**
         * Reads the rows shared by v0 and v1: a finisher list and an
         * optional own entry outside of it.
         */
        @SideOnly(Side.CLIENT)
        private fun readBody(
            status: BoardStatus,
            rowCount: Int,
            buffer: PacketBuffer,
            legacy: Boolean,
        ): WorldCapsuleBoard {
            // Every row is prefixed by its place in the top.
            val rows = List(rowCount) { readRow(buffer.func_150792_a(), buffer) }

            // The player's own entry is found by matching their name against the top rows.
            val selfName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
            // The trailing flag is always read after the rows, even when the player is already in
            // the top.
            val lastRow = rows.find { it.name == selfName }.let { inside ->
                if (buffer.readBoolean()) {
                    // The separate own entry keeps the place from the top if the name was found
                    // there, otherwise -1.
                    readRow(inside?.place ?: -1, buffer)
                } else {
                    // With no flag, this is the matching top row or null.
                    inside
                }
            }

            return WorldCapsuleBoard(status, rows, lastRow, legacy)
        }

        @SideOnly(Side.CLIENT)
        private fun readRow(place: Int, buffer: PacketBuffer) = WorldCapsuleTopRow(
            place = place,
            name = buffer.func_150789_c(WorldCapsules.NAME_LENGTH),
            value = buffer.func_150792_a(),
            otherPartyMembers = List(buffer.func_150792_a()) {
                buffer.func_150789_c(WorldCapsules.NAME_LENGTH)
            },
        )

        /** Version of the network payload described by this reader. */
        const val BOARD_FORMAT_VERSION = 1
    }
}
