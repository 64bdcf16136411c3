/*
 * Shows a global leaderboard of completed quests as a table. The companion holds one scene and one
 * column adapter, and every instance shares them. getOwnValue asks QuestsManager's fetcher for one
 * player's count. getEntries ranks the latest global rows so that players with equal counts share
 * a place.
 */
package su.selleria.minecraftCompose.integration.quests

import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.translation.I18n
import net.minecraft.world.World
import su.selleria.minecraftCompose.BorealisConfig
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.BasicTableColumn
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.ConstantSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.FlexWeightSize
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter.TableColumn
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class QuestsEntity(world: World) : GlobalTopEntity(world) {

    companion object {
        val scene = object: Scene {
            override val name = ResourceLocation("borealis-compose:quests")
            override val entityClass
                get() = QuestsEntity::class.java
            override val id
                get() = 15
            override fun createEntity(world: World) = QuestsEntity(world)
        }

        private val adapter = object: TableDataAdapter<GlobalDataDisplayEntry> {
            override val name
                get() = I18n.func_74838_a("compose.integration.quests")
            override val columns: Array<TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("Пройденных квестов", ConstantSize(200.0)) { it.value.toString() }
            )
        }
    }

    override val scene: Scene
        get() = Companion.scene

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = Companion.adapter

    override fun getOwnValue(player: EntityPlayerMP) = QuestsManager.resultFetcher(player)

    override fun getEntries(): List<GlobalDataDisplayEntry> {
        // Only the first 50 rows are grouped, so the board holds at most 50 entries. groupBy keeps
        // keys in order of first appearance, so each distinct count forms one group, and the
        // group's index becomes the shared place. For example, counts 30, 30, 25 give places 1, 1,
        // 2.
        return QuestsManager.lastGlobalData
            .take(50)
            .groupBy { it.value }
            .values
            .mapIndexed { i, rows ->
                rows.map { GlobalDataDisplayEntry(i + 1, it.name, BorealisConfig.serverName, it.value) }
            }
            .flatten()
    }
}
