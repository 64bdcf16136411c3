/*
 * Shows a global lucky-stone leaderboard as a table entity, reading rows from
 * luckyCubeManager.lastGlobalData. The companion holds one adapter and one scene, and every
 * instance returns those same objects. getEntries keeps the first 50 rows, groups them by value
 * and numbers the groups in the order each value first appears, with no gaps: values 9, 9, 7 get
 * places 1, 1, 2.
 */
package su.selleria.minecraftCompose.integration.luckyCube

import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.TableColumn
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class LuckyStoneEntity(world: World):GlobalTopEntity(world) {

    companion object{
        /**
         * The four columns are place, player name, server and luck value; only the player column
         * stretches to fill the remaining width.
         */
        private val adapter:TableDataAdapter<GlobalDataDisplayEntry> = object:TableDataAdapter<GlobalDataDisplayEntry> {
            override val columns: Array<TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)){it.place.toString()},
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)){it.name},
                BasicTableColumn("Сервер", ConstantSize(200.0)){it.server},
                BasicTableColumn("Удача", ConstantSize(200.0)){it.value.toString()},
            )

            // The getter looks up the translation on every read, so the title follows the current
            // language.
            override val name: String
                get() = I18n.func_74838_a("compose.integration.lucky_stone")
        }

        /**
         * The scene builds a LuckyStoneEntity for a world, and its entityClass names the same
         * type.
         */
        val scene: Scene = object:Scene {
            override val name: ResourceLocation = ResourceLocation("borealis-compose:lucky-stone")

            override fun createEntity(world: World): LuckyStoneEntity = LuckyStoneEntity(world)

            override val entityClass: Class<LuckyStoneEntity> = LuckyStoneEntity::class.java


            override val id: Int = 12
        }
    }
    // Rows with the same value share one place in the table
    override fun getEntries(): List<GlobalDataDisplayEntry> =
        luckyCubeManager.lastGlobalData.take(50).groupBy { it.value }.values.mapIndexed { idx, it ->
            it.map { GlobalDataDisplayEntry(idx+1, it.name, it.server, it.value) }
        }.flatten()
    /**
     * Returns the shared companion adapter rather than a copy per entity.
     */
    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = Companion.adapter
    override val scene: Scene
        get() = Companion.scene


}
