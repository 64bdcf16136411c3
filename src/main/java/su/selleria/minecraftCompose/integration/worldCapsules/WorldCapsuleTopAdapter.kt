/*
 * Adapts top rows for the table view as place, player or group, and time or kill-count columns.
 * The completion type chosen at construction sets the second column's title, the third column's
 * format and the row height, while name calls titleProvider on each read.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.ui.unit.Dp
import su.selleria.minecraftCompose.integration.tableData.DEFAULT_ROW_HEIGHT
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter

class WorldCapsuleTopAdapter(
    private val completionType: CompletionType,
    private val titleProvider: () -> String,
) : TableDataAdapter<WorldCapsuleTopRow> {

    override val name get() = titleProvider()

    private val showsParties get() = completionType == CompletionType.PARTY

    override val rowHeight: Dp
        get() = if (showsParties) {
            // Party rows get twice the default height.
            DEFAULT_ROW_HEIGHT * 2
        } else {
            DEFAULT_ROW_HEIGHT
        }

    override val columns: Array<TableDataAdapter.TableColumn<WorldCapsuleTopRow>> = arrayOf(
        TableDataAdapter.BasicTableColumn(
            name = "#",
            size = TableDataAdapter.ConstantSize(48.0),
            textGetter = { row ->
                if (row.place < 0) {
                    "-"
                } else {
                    // Negative places, like the -1 given to an own entry read outside the top,
                    // show as a dash.
                    row.place.toString()
                }
            },
        ),
        PlayerTableColumn(name = if (showsParties) "Группа" else "Игрок"),
        if (completionType.isTime) {
            // Time types format value as ticks via formatTicks; others print the count as is.
            TableDataAdapter.BasicTableColumn(
                name = "Время",
                size = TableDataAdapter.ConstantSize(200.0),
                textGetter = { row -> formatTicks(row.value) },
            )
        } else {
            TableDataAdapter.BasicTableColumn(
                name = "Убийства",
                size = TableDataAdapter.ConstantSize(200.0),
                textGetter = { row -> row.value.toString() },
            )
        },
    )
}
