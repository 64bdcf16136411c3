/*
 * An entity that shows a player leaderboard as a table, with a title line above it. On the server,
 * writeSpawnData sends the rows and then the viewer's own place and score. On the client,
 * readSpawnData reads them back in the same order and rebuilds the rows, numbering places from
 * list order. The description is a synced entity-data value: it is saved to NBT, edited in the
 * configuration composable and drawn by createTableDescription.
 */
package su.selleria.minecraftCompose.integration.pixelmonWorkshops

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.nbt.NBTTagCompound
import net.minecraft.network.PacketBuffer
import net.minecraft.network.datasync.DataParameter
import net.minecraft.network.datasync.DataSerializers
import net.minecraft.network.datasync.EntityDataManager
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataEntity
import su.selleria.minecraftCompose.ui.internal.mutableEntityData

abstract class PokemonTopEntity(world: World) : TableDataEntity<PokemonTop>(world) {

    /**
     * On the client this is replaced by readSpawnData, so row order decides the places shown.
     */
    private var data = arrayListOf<PokemonTop>()
    /**
     * Stays null on the client until spawn data has been read.
     */
    private var lastRow: PokemonTop? = null

    /**
     * On the server: the rows to send, best first (filled by the Pixelmon Workshops side).
     */
    override fun getData(): ArrayList<PokemonTop> = data
    override fun getLastRow() = lastRow

    companion object {

        /**
         * Every get and set of the description goes through this key, which is registered in
         * func_70088_a.
         */
        val DESCRIPTION: DataParameter<String> = EntityDataManager.func_187226_a(PokemonTopEntity::class.java, DataSerializers.field_187194_d)

        /**
         * One adapter is shared by all instances: the place and score columns have fixed widths,
         * and the name column takes a flex weight.
         */
        private val adapter = object : TableDataAdapter<PokemonTop> {
            override val columns: Array<TableDataAdapter.TableColumn<PokemonTop>> = arrayOf(
                BasicTableColumn(
                    name = "#",
                    size = ConstantSize(48.0),
                    textGetter = { it.place.toString() }
                ),
                BasicTableColumn(
                    name = "Игрок",
                    size = FlexWeightSize(1f, true),
                    textGetter = { it.playerName }
                ),
                BasicTableColumn(
                    name = "Score",
                    size = ConstantSize(96.0),
                    textGetter = { it.statValue.toString() }
                ),
            )

            override val name: String get() = I18n.func_74838_a("compose.integration.pokemon_top")
        }
    }

    override fun func_70088_a() {
        super.func_70088_a()
        // The register call must run before the NBT read and write, and before the composables
        // touch DESCRIPTION.
        this.field_70180_af.func_187214_a(DESCRIPTION, "")
    }

    override fun func_70037_a(tag: NBTTagCompound) {
        super.func_70037_a(tag)
        // Reads the same "description" key that func_70014_b writes.
        this.field_70180_af.func_187227_b(DESCRIPTION, tag.func_74779_i("description"))
    }

    override fun func_70014_b(tag: NBTTagCompound) {
        super.func_70014_b(tag)
        tag.func_74778_a("description", this.field_70180_af.func_187225_a(DESCRIPTION))
    }

    @SideOnly(Side.CLIENT)
    override fun readSpawnData(additionalData: PacketBuffer) {
        // Clearing first keeps a second spawn read from adding rows onto the old ones.
        data.clear()
        // Each row is read as a name of at most 64 characters, then a score, which matches the
        // writer's order. With a count of 3, the places become 1, 2 and 3.
        for (i in 0..<additionalData.readInt()) {
            data.add(
                PokemonTop(
                    place = (i + 1).toByte(),
                    playerName = additionalData.func_150789_c(64),
                    statValue = additionalData.func_150792_a(),
                )
            )
        }

        // This byte is -1 when the viewer is not in the list.
        val place = additionalData.readByte()
        // The name comes from the local player, not from the packet.
        lastRow = PokemonTop(
            place = place,
            playerName = Minecraft.func_71410_x().field_71439_g.func_70005_c_(),
            statValue = additionalData.func_150792_a()
        )
    }

    override val adapter: TableDataAdapter<PokemonTop> get() = Companion.adapter

    /**
     * The rows (name, score), then the viewer's own place as a byte and score: -1 and 0 when the
     * player is not listed.
     */
    override fun writeSpawnData(player: EntityPlayerMP, buffer: PacketBuffer) {
        buffer.writeInt(data.size)
        for (row in data) {
            buffer.func_180714_a(row.playerName)
            buffer.func_150787_b(row.statValue)
        }
        // The first row whose name exactly matches the viewer is used. A match at index 2 writes
        // place 3 and that row's score. With no match, getOrNull(-1) is null, so -1 and 0 are
        // written.
        val own = data.indexOfFirst { it.playerName == player.func_70005_c_() }
        buffer.writeByte(if (own == -1) -1 else own + 1)
        buffer.func_150787_b(data.getOrNull(own)?.statValue ?: 0)
    }

    @SideOnly(Side.CLIENT)
    override fun createConfigurationComposable(): @Composable () -> Unit = {
        val description = mutableEntityData(DESCRIPTION)

        OutlinedTextField(
            value = description.value,
            onValueChange = remember(description) { { newValue: String -> description.value = newValue } },
            label = { Text("Description") },
            maxLines = 4
        )
    }

    @SideOnly(Side.CLIENT)
    override fun createTableDescription(): @Composable () -> Unit = {
        Text(
            text = field_70180_af.func_187225_a(DESCRIPTION),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            color = Color.White,
            fontSize = 2.em,
            fontWeight = FontWeight.ExtraBold,
        )
    }
}
