/*
 * Holds fixed composable lambdas that draw a header cell and a body cell for any column. Each
 * casts the column to TableColumn<Any?> so that data of unknown type can be passed through.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTableDataBody {
    @Suppress("UNCHECKED_CAST")
    val headerCell: @Composable() RowScope.(TableDataAdapter.TableColumn<*>) -> Unit = { column ->
        TableDataColumnHeader((column as TableDataAdapter.TableColumn<Any?>))
    }

    @Suppress("UNCHECKED_CAST")
    val cell: @Composable() RowScope.(TableDataAdapter.TableColumn<*>, Any?) -> Unit = { column, cellData ->
        TableDataCell((column as TableDataAdapter.TableColumn<Any?>), cellData)
    }
}
