/*
 * Shows the vote top as an in-world table. The companion holds the scene registration, which
 * creates VoteTopEntity instances, and one adapter that all of them share, with three columns:
 * place, player and votes. Spawn data carries nothing, so on the client the rows come from
 * VoteUpdater.votesTop and not from the server.
 */
package su.selleria.minecraftCompose.integration.votes

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.scenes.Scene

class VoteTopEntity(world: World) : TableDataEntity<CoinsTopEntry>(world) {
    companion object {
        val scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:vote_top")
            override val entityClass = VoteTopEntity::class.java
            override val id = 13
            override fun createEntity(world: World) = VoteTopEntity(world)
        }

        private val adapter: TableDataAdapter<CoinsTopEntry> = object : TableDataAdapter<CoinsTopEntry> {
            // A getter, so the title is translated on each read rather than once when the
            // companion loads.
            override val name: String
                get() = I18n.func_74838_a("compose.integration.vote_top")
            // Place and votes have fixed widths of 48 and 96, while the player column is sized by
            // flex weight 1.
            override val columns: Array<TableDataAdapter.TableColumn<CoinsTopEntry>> = arrayOf(
                TableDataAdapter.BasicTableColumn(
                    "#",
                    TableDataAdapter.ConstantSize(48.0),
                ) { it.place.toString() },
                TableDataAdapter.BasicTableColumn(
                    "Игрок",
                    TableDataAdapter.FlexWeightSize(1.0f, true),
                ) { it.playerName },
                TableDataAdapter.BasicTableColumn(
                    "Голоса",
                    TableDataAdapter.ConstantSize(96.0),
                ) { it.amount.toString() },
            )

        }
    }

    override val scene: Scene
        get() = Companion.scene

    /**
     * Nothing is written, so no table data crosses the network for this entity.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) { }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) { }

    override val adapter = Companion.adapter

    /**
     * The votes top the client's [VoteUpdater] last fetched from the vote site.
     */
    @SideOnly(Side.CLIENT)
    override fun getData(): List<CoinsTopEntry> = VoteUpdater.votesTop
}
