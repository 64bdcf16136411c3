/*
 * Shows a coin leaderboard as a table entity. The companion holds one shared scene, which builds
 * this entity for a world, and one shared adapter with place, player and points columns; both
 * instance properties return these shared objects. getEntries turns TopCoinsManager.lastGlobalData
 * into display rows, and getOwnValue passes the player on to TopCoinsManager.resultFetcher.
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
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.topUtils.GlobalDataDisplayEntry
import su.selleria.minecraftCompose.topUtils.GlobalTopEntity

class TopCoinsEntity(world: World): GlobalTopEntity(world) {
    companion object {
        /**
         * A single scene instance is shared by every entity, and createEntity makes a fresh entity
         * for the given world.
         */
        val scene = object : Scene {
            override val name = ResourceLocation("borealis-compose:top-coins")

            override val entityClass = TopCoinsEntity::class.java

            override val id: Int
                get() = 16

            override fun createEntity(world: World): TopCoinsEntity {
                return TopCoinsEntity(world)
            }
        }

        private val adapter: TableDataAdapter<GlobalDataDisplayEntry> = object : TableDataAdapter<GlobalDataDisplayEntry> {
            // The name is translated on each read rather than cached, so the title follows the
            // current I18n language.
            override val name: String
                get() = I18n.func_74838_a("compose.integration.top-coins")

            // The place and points columns have fixed widths of 48 and 200, and the player column
            // takes the remaining width by flex weight 1.
            override val columns: Array<TableDataAdapter.TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn(
                    "#",
                    ConstantSize(48.0),
                    { it -> it.place.toString() }
                ),

                BasicTableColumn(
                    "Игрок",
                    FlexWeightSize(1f, true),
                    { it -> it.name }
                ),

                BasicTableColumn(
                    "Баллы",
                    ConstantSize(200.0),
                    { it -> it.value.toString() }
                ),
            )
        }
    }

    override val scene: Scene
        get() = TopCoinsEntity.scene

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = TopCoinsEntity.adapter

    override fun getOwnValue(player: EntityPlayerMP) = TopCoinsManager.resultFetcher(player)

    /**
     * Only the first 50 source rows are used, so a tie that crosses that cut is shortened. groupBy
     * keeps values in the order they first appear, and a place counts groups, not rows: values
     * 100, 90, 90, 80 give places 1, 2, 2, 3. Every row gets the configured server name.
     */
    override fun getEntries(): List<GlobalDataDisplayEntry> {
        return TopCoinsManager.lastGlobalData
            .take(50)
            .groupBy { it.value }
            .values
            .flatMapIndexed { place, rows ->
                rows.map { row ->
                    GlobalDataDisplayEntry(
                        place + 1,
                        row.name,
                        BorealisConfig.serverName,
                        row.value
                    )
                }
            }
    }
}
