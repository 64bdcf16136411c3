/*
 * Carries a ranked global table from server to client inside the entity's spawn packet. On the
 * server, writeSpawnData writes the rows from getEntries and, unless getOwnValue returns -1, adds
 * the player's own value after them. On the client, readSpawnData reads the same fields back in
 * the same order into the reused data list. It then picks the local player's row as lastRow,
 * replacing that row's value with the trailing value when one was sent.
 */
package su.selleria.minecraftCompose.topUtils

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity

abstract class GlobalTopEntity(world: World) : TableDataEntity<GlobalDataDisplayEntry>(world) {

    /**
     * Client-side list that readSpawnData fills and getData returns.
     */
    private val data = ArrayList<GlobalDataDisplayEntry>()
    private var lastRow: GlobalDataDisplayEntry? = null

    protected abstract fun getEntries(): List<GlobalDataDisplayEntry>

    override fun getLastRow(): GlobalDataDisplayEntry? = lastRow

    open fun setLastRow(lastRow: GlobalDataDisplayEntry?) {
        this.lastRow = lastRow
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // The list is reused between reads, so clearing it first stops rows from an earlier packet
        // from piling up.
        getData().clear()
        val cnt = additionalData.readInt()
        for (i in 0 until cnt) {
            // The read order must match the writes in writeSpawnData field for field: an int
            // place, two strings, then the value.
            val place = additionalData.readInt()
            val name = additionalData.func_150789_c(64)
            val server = additionalData.func_150789_c(64)
            val value = additionalData.func_150792_a()

            getData().add(GlobalDataDisplayEntry(place, name, server, value))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
        setLastRow(getData().firstOrNull { entry -> entry.name == Minecraft.func_71410_x().field_71439_g.func_70005_c_() })

        // Trailing bytes carry the local player's own value when they are not in the list
        if (additionalData.readableBytes() > 0) {
            // Keeps the place found above, or -1 when the player is not among the entries, and
            // leaves the server empty.
            setLastRow(GlobalDataDisplayEntry(getLastRow()?.place ?: -1, playerName, "", additionalData.func_150792_a()))
        }
    }

    /** The player's own value written after the entries; -1 writes none. */
    protected open fun getOwnValue(player: EntityPlayerMP): Int = -1

    /** Writes [getEntries] and the own value in the order [readSpawnData] reads them. */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val entries = getEntries()
        buffer.writeInt(entries.size)
        for (entry in entries) {
            buffer.writeInt(entry.place)
            buffer.func_180714_a(entry.name)
            buffer.func_180714_a(entry.server)
            buffer.func_150787_b(entry.value)
        }
        val ownValue = getOwnValue(player)
        // Nothing is written for -1, so the reader tells the two cases apart only by whether bytes
        // remain after the entries.
        if (ownValue != -1) buffer.func_150787_b(ownValue)
    }

    @SideOnly(Side.CLIENT)
    override fun getData(): ArrayList<GlobalDataDisplayEntry> {
        return data
    }
}
