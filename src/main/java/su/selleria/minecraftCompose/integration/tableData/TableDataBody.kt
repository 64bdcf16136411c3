package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em

/**
 * The scrolling part of a table: the header row and one row per item, in white centered text.
 */
@Composable
fun <T> TableDataBody(
    state: LazyListState,
    adapter: TableDataAdapter<T>,
    data: List<T>,
) {
    // Defaults for every cell: white, 2em, centered. A cell or the pinned row may set its own
    // style over these.
    ProvideTextStyle(TextStyle(color = Color.White, fontSize = 2.em, textAlign = TextAlign.Center)) {
        Table(
            adapter,
            data,
            Modifier.fillMaxSize(),
            state,
            { TableDataColumnHeader(it) },
            { column, row -> TableDataCell(column, row) },
        )
    }
}

/**
 * Header cell: the column name in bold, sized like the column's cells.
 */
@Composable
fun <T> RowScope.TableDataColumnHeader(column: TableDataAdapter.TableColumn<T>) {
    // column.size turns the modifier into the column's width rule, fixed or weighted. Headers use
    // the same rule as cells so that they line up.
    Box(with(column.size) { use(Modifier) }.fillMaxHeight(), contentAlignment = Alignment.Center) {
        Text(column.name, fontWeight = FontWeight.Bold)
    }
}

/**
 * Cell of one row, sized by [TableDataAdapter.TableColumn.size]; the column's own content if it
 * has one, otherwise its text. The text style comes from the caller, so the pinned row can restyle it.
 */
@Composable
fun <T> RowScope.TableDataCell(column: TableDataAdapter.TableColumn<T>, row: T) {
    Box(with(column.size) { use(Modifier) }.fillMaxHeight(), contentAlignment = Alignment.Center) {
        // Read once, so the null check and the call see the same value.
        val content = column.cellContent
        if (content != null) {
            content(row)
        } else {
            Text(column.getCellText(row))
        }
    }
}
