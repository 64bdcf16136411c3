package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.ui.unit.Dp
import su.selleria.minecraftCompose.integration.tableData.DEFAULT_ROW_HEIGHT
import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter

class WorldCapsuleTopAdapter(
    private val completionType: CompletionType,
    private val titleProvider: () -> String,
) : TableDataAdapter<WorldCapsuleTopRow> {

    override fun getName() = titleProvider()

    private val showsParties get() = completionType == CompletionType.PARTY

    override val rowHeight: Dp
        get() = if (showsParties) {
            DEFAULT_ROW_HEIGHT * 2
        } else {
            DEFAULT_ROW_HEIGHT
        }

    override val columns: Array<TableDataAdapter.TableColumn<WorldCapsuleTopRow>> = arrayOf(
        TableDataAdapter.BasicTableColumn(
            header = "#",
            width = TableDataAdapter.ConstantSize(48.0),
            cellContentProvider = { row ->
                if (row.place < 0) {
                    "-"
                } else {
                    row.place.toString()
                }
            },
        ),
        PlayerTableColumn(header = if (showsParties) "Группа" else "Игрок"),
        if (completionType.isTime()) {
            TableDataAdapter.BasicTableColumn(
                header = "Время",
                width = TableDataAdapter.ConstantSize(200.0),
                cellContentProvider = { row -> formatTicks(row.value) },
            )
        } else {
            TableDataAdapter.BasicTableColumn(
                header = "Убийства",
                width = TableDataAdapter.ConstantSize(200.0),
                cellContentProvider = { row -> row.value.toString() },
            )
        },
    )
}
