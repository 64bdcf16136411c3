/*
 * Base for in-world tables: a subclass supplies an adapter for the columns and getData for the
 * rows. On the client, a lazily created ClientState holds a snapshot of the rows together with the
 * last row. onSpawnDataRead posts a fresh snapshot to it, and the composable built by
 * createComposable reads that state to render TableDataUi.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import net.minecraft.world.World
import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly
import su.selleria.minecraftCompose.InWorldDisplayEntity
import su.selleria.minecraftCompose.integration.worldCapsules.ClientState

/**
 * Таблица, отображаемая в мире.
 * Строки берутся из [getData], последняя добавленная строка - из [getLastRow];
 * на клиенте снимок таблицы обновляется при получении данных спавна.
 */
abstract class TableDataEntity<T>(world: World) : InWorldDisplayEntity(world) {
    /**
     * Какие сведения передаем.
     */
    abstract val adapter: TableDataAdapter<T>

    /**
     * То что надо транслировать на клиент
     */
    abstract fun getData(): List<T>

    @SideOnly(Side.CLIENT)
    private var _lastRow: T? = null

    @SideOnly(Side.CLIENT)
    open fun getLastRow(): T? = _lastRow

    @SideOnly(Side.CLIENT)
    private var _clientTable: ClientState<TableSnapshot<T>>? = null

    @get:SideOnly(Side.CLIENT)
    private val clientTable: ClientState<TableSnapshot<T>>
        get() = _clientTable ?: ClientState(
            TableSnapshot(getData().toList(), getLastRow())
        ).also { _clientTable = it }

    @SideOnly(Side.CLIENT)
    override fun onSpawnDataRead() {
        // toList copies the rows, so later changes to the source list don't alter the posted
        // snapshot.
        clientTable.post(TableSnapshot(getData().toList(), getLastRow()))
    }

    @SideOnly(Side.CLIENT)
    override fun createComposable(): @Composable () -> Unit {
        // Resolved once here, outside the lambda, so every composition reads the same holder and
        // the same description.
        val table = clientTable
        val tableDescription = createTableDescription()
        return {
            val snapshot by table.state
            TableDataUi(adapter, snapshot.rows, snapshot.lastRow, tableDescription)()
        }
    }

    override fun func_70005_c_(): String {
        return this.adapter.name
    }

    @SideOnly(Side.CLIENT)
    open fun createTableDescription(): (@Composable () -> Unit)? = null

    /**
     * Rows and last row travel in one object, so a single post replaces both together.
     */
    private data class TableSnapshot<T>(
        val rows: List<T>,
        val lastRow: T?,
    )

}
