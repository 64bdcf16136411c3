/*
 * Shows a global Pokédex completion leaderboard as a table. The companion holds one scene and one
 * column adapter, and every instance returns those same objects. getEntries turns the manager's
 * latest global rows into numbered display entries.
 */
package su.selleria.minecraftCompose.integration.pokedex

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

class PokedexCompletionEntity(world: World) : GlobalTopEntity(world) {

    companion object {
        val scene = object: Scene {
            override val name = ResourceLocation("borealis-compose:pokedex-completion")
            override val entityClass
                get() = PokedexCompletionEntity::class.java
            override val id
                get() = 11
            override fun createEntity(world: World) = PokedexCompletionEntity(world)
        }

        /**
         * The name is looked up through I18n on every read, so it follows the current language.
         */
        private val adapter = object: TableDataAdapter<GlobalDataDisplayEntry> {
            override val name
                get() = I18n.func_74838_a("compose.integration.pokedex_completion")
            override val columns: Array<TableColumn<GlobalDataDisplayEntry>> = arrayOf(
                BasicTableColumn("#", ConstantSize(48.0)) { it.place.toString() },
                BasicTableColumn("Игрок", FlexWeightSize(1f, true)) { it.name },
                BasicTableColumn("% заполнения", ConstantSize(200.0)) { "%.2f".format(it.value.toFloat() / 100) }
            )
        }
    }

    override val scene: Scene
        get() = Companion.scene

    override val adapter: TableDataAdapter<GlobalDataDisplayEntry>
        get() = Companion.adapter

    override fun getEntries(): List<GlobalDataDisplayEntry> {
        // Keeps at most the first 50 rows and numbers them 1 to 50 by list position. Equal values
        // therefore get different places, and the server name stays empty.
        return pokedexCompletionManager.lastGlobalData.take(50)
            .mapIndexed { i, row -> GlobalDataDisplayEntry(i + 1, row.name, "", row.value) }
    }
}
