/*
 * Renders one row for editing the density of the shared EditState. A slider and a number field
 * both write state.density, and commitResolution runs when a slider drag ends or a typed value is
 * accepted.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class DensityRow(
    private val state: EditState,
    private val commitResolution: () -> Unit,
    private val errorReporter: (String) -> (Boolean) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        // Only the value shown on the slider is clamped here; state.density itself is left as it
        // is.
        val display = state.density.coerceIn(0.25f, 5f)
        // For example, a drag to 1.234 is 24.68 steps, which rounds to 25 and gives 1.25.
        Slider(
            value = display,
            // snap to 0.05 steps, never below 0.25
            onValueChange = remember(state) { { v: Float -> state.density = ((v / 0.05f).roundToInt() * 0.05f).coerceAtLeast(0.25f) } },
            valueRange = 0.25f..5f,
            modifier = Modifier.weight(1f).height(ControlHeight),
            onValueChangeFinished = commitResolution
        )
        Spacer(Modifier.width(8.dp))
        // A typed value commits at once, while slider moves commit only when the drag is released.
        NumberField(
            initial = state.density,
            onChange = remember(state, commitResolution) { { d: Float -> state.density = d; commitResolution() } },
            parse = ::parseFloat,
            format = { formatTrimmed(it, 3) },
            modifier = Modifier.width(64.dp),
            valid = { it > 0f },
            onErrorChange = errorReporter("density")
        )
    }
}
