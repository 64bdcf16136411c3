/*
 * Shows the global Gaia kill-points ranking as a table entity with place, player and points
 * columns. On the server, writeSpawnData puts the manager's latest global rows into the spawn
 * buffer and, when it is known, the player's own points. On the client, readSpawnData rebuilds the
 * row list and the local player's row by reading that buffer in the same order. The adapter and
 * scene live in the companion object, so every instance shares them. getData and getLastRow return
 * whatever the last read filled in.
 */
package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.TableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry

class GaiaKillsEntity(world: World) :
    TableDataEntity<GlobalDataDisplayEntry>(world) {
    companion object {
        /**
         * Column order is table order: a fixed 48-wide place column, a flexible player-name
         * column, then a fixed 200-wide points column, each showing one field of the entry.
         */
        private val adapter: TableDataAdapter<GlobalDataDisplayEntry> =
                    object : TableDataAdapter<GlobalDataDisplayEntry> {
                        override val name: String
                            get() = I18n.func_74838_a("compose.integration.gaia_kills")

                        override val columns = arrayOf<TableColumn<GlobalDataDisplayEntry>>(
                            BasicTableColumn(
                                "#",
                                ConstantSize(48.0),
                                { it.place.toString() },
                            ),
                            BasicTableColumn(
                                "Игрок",
                                FlexWeightSize(1f, true),
                                { it.name },
                            ),
                            BasicTableColumn(
                                "Очки за убийства",
                                ConstantSize(200.0),
                                { it.value.toString() },
                            )
                        )
                    }

        /**
         * This scene has id 10, and its createEntity builds a fresh entity for the given world.
         */
        val scene: Scene = object : Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:gaia-kills")
            override val entityClass: Class<GaiaKillsEntity> = GaiaKillsEntity::class.java
            override val id: Int = 10

            override fun createEntity(world: World): GaiaKillsEntity {
                return GaiaKillsEntity(world)
            }
        }
    }

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = GaiaKillsEntity.adapter

    /**
     * Stays null until readSpawnData runs, and stays null after it if the local player is not in
     * the table and no own score arrives.
     */
    private var lastRow: GlobalDataDisplayEntry? = null

    override fun getLastRow() = lastRow

    override val scene: Scene
        get() = GaiaKillsEntity.scene

    /**
     * Only readSpawnData fills this list, and getData returns the same list, so each read replaces
     * what callers see.
     */
    private val data: ArrayList<GlobalDataDisplayEntry> = ArrayList()

    override fun getData(): List<GlobalDataDisplayEntry> = data

    /**
     * The global Gaia kills top, best first, then this player's own points when the manager knows
     * them.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        val rows = gaiaKillsManager.lastGlobalData
        // The count goes first as a plain int so the reader knows how many name, server and points
        // entries follow.
        buffer.writeInt(rows.size)
        for (row in rows) {
            buffer.func_180714_a(row.name)
            buffer.func_180714_a(row.server)
            buffer.func_150787_b(row.value)
        }
        // A result of -1 means no own score, so nothing is appended and the reader finds no
        // trailing bytes.
        val own = gaiaKillsManager.resultFetcher(player)
        if (own != -1) buffer.func_150787_b(own)
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Clearing first stops rows from an earlier read from piling up.
        data.clear()
        val cnt = additionalData.readInt()
        for (i in 0 until cnt) {
            val name = additionalData.func_150789_c(64)
            val server = additionalData.func_150789_c(64)
            // Places come from read order, so the first row read gets place 1 and the tenth gets
            // place 10.
            data.add(GlobalDataDisplayEntry(i+1, name, server, additionalData.func_150792_a()))
        }

        val playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_()
        // Takes the first row whose name equals the local player's name, or null when there is no
        // such row.
        lastRow = data.firstOrNull { it.name == Minecraft.func_71410_x().field_71439_g.func_70005_c_() }

        // Trailing data carries the local player's own score
        if (additionalData.readableBytes() > 0) {
            // For example, a player listed third keeps place 3 with the trailing score, while an
            // unlisted player gets place -1 and an empty server.
            val place = lastRow?.place ?: -1
            lastRow = GlobalDataDisplayEntry(place, playerName, "", additionalData.func_150792_a())

        }
    }
}
