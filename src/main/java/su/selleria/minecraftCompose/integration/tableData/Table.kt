package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Thickness of the separator line drawn above each row.
 */
val lineThickness = 3.dp

/**
 * Table row with the help of the [TableDataAdapter], preceded by a separator line.
 *
 * @param adapter of type TableDataAdapter<T> to obtain the columns and the row height.
 * @param data to pass to the cellContent
 * @param cellContent to give ability to format row cells.
 */
@Composable
fun <T> TableRow(
    adapter: TableDataAdapter<T>,
    data: T,
    cellContent: @Composable RowScope.(TableDataAdapter.TableColumn<T>, T) -> Unit,
) {
    // requiredHeight keeps the separator at exactly lineThickness even when the parent constraints
    // would shrink or stretch it. Because TableRow emits the line and the row as two siblings, the
    // caller's layout stacks them, and the LazyColumn item takes rowHeight plus lineThickness.
    Box(
        Modifier
            .requiredHeight(lineThickness)
            .background(Color(1f, 1f, 1f, 0.12f))
            .fillMaxWidth()
    )

    Row(
        Modifier
            .height(adapter.rowHeight)
            .fillMaxWidth(),
    ) {
        // Cells are emitted in the order of adapter.columns, which must match the order used for
        // the header.
        adapter.columns.forEach { column ->
            cellContent(column, data)
        }
    }
}

/**
 * Table with a header row followed by one row per data item, with the help of the [TableDataAdapter].
 *
 * @param adapter of type TableDataAdapter<T> to obtain the columns and the row height.
 * @param data items to show, one per row.
 * @param modifier for table customization.
 * @param scrollState to observe and manipulate the scroll state of the table.
 * @param headerCellContent defines visual structure for header.
 * @param cellContent defines visual structure of columns in row.
 */
@Composable
fun <T> Table(
    adapter: TableDataAdapter<T>,
    data: List<T>,
    modifier: Modifier = Modifier,
    scrollState: LazyListState,
    headerCellContent: @Composable RowScope.(TableDataAdapter.TableColumn<T>) -> Unit,
    cellContent: @Composable RowScope.(TableDataAdapter.TableColumn<T>, T) -> Unit
) {
    LazyColumn(modifier, state = scrollState) {
        // The header is the first lazy item, so it scrolls away with the rows, and index 0 of
        // scrollState refers to it rather than to data[0].
        item {
            Row(
                Modifier
                    .height(adapter.rowHeight)
                    .fillMaxWidth(),
            ) {
                adapter.columns.forEach { column ->
                    headerCellContent(column)
                }
            }
        }

        // Rows are keyed by position only, so inserting or removing an item shifts the composition
        // state of every row after it. An empty list leaves the header alone on screen.
        items(data.size) { rowIndex ->
            TableRow(
                adapter = adapter,
                data = data[rowIndex],
                cellContent = cellContent
            )
        }
    }
}
