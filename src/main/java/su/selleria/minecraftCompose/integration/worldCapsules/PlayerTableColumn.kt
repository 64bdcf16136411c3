/*
 * Defines a leaderboard table column that shows each row's player name, both as plain text and as
 * a Compose Text cell.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.runtime.Composable

import su.selleria.minecraftCompose.integration.tableData.TableDataAdapter

internal class PlayerTableColumn(override val name: String) : TableDataAdapter.TableColumn<WorldCapsuleTopRow> {
    override val size = TableDataAdapter.FlexWeightSize(1F, true)

    override fun getCellText(row: WorldCapsuleTopRow): String = row.name

    /**
     * The getter builds a new lambda on each read.
     */
    override val cellContent: @Composable (WorldCapsuleTopRow) -> Unit
        get() = { row ->
            androidx.compose.material.Text(row.name)
        }
}
