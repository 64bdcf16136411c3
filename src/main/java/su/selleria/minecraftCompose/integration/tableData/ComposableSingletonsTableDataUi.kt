/*
 * Keeps one composable lambda that draws a table cell for any column type by casting the column to
 * TableColumn<Any?> before calling TableDataCell.
 */
package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTableDataUi {
    @Suppress("UNCHECKED_CAST")
    val cell: @Composable() RowScope.(TableDataAdapter.TableColumn<*>, Any?) -> Unit = { column, cellData ->
        TableDataCell((column as TableDataAdapter.TableColumn<Any?>), cellData)
    }
}
