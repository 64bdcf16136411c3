/*
 * A grid layout with fixed 208.dp columns, as many as fit the available width, and at least one.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

internal object PlayerCells : GridCells {
    private val cellSize = 208.dp

    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ): List<Int> {
        val cellSizePx = cellSize.roundToPx()
        // With a 1000px width, 16px spacing and 208px cells: 1016 / 224 gives 4 columns.
        val gridSize = ((availableSize + spacing) / (cellSizePx + spacing)).coerceAtLeast(1)
        return List(gridSize) { cellSizePx }
    }
}
