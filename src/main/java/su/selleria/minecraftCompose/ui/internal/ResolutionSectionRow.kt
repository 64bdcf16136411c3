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
import kotlin.ranges.coerceIn

/**
 * Slider + number field bound to [state].scale.
 * The slider updates the state while dragging and calls [commitResolution] when the drag
 * finishes; the number field updates the state and calls [commitResolution] on every accepted value.
 */
internal class ResolutionSectionRow(
	private val state: EditState,
	private val commitResolution: () -> Unit,
	private val errorReporter: (field: String) -> ((Boolean) -> Unit),
) {
	@Composable
	operator fun RowScope.invoke() {
		// Scale must be non-null here; the clamp keeps the knob inside 1..100 even when the state
		// holds an out-of-range value.
		Slider(
			value = state.scale!!.toFloat().coerceIn(1f, 100f),
			onValueChange = remember(state) { { state.scale = it.roundToInt() } },
			valueRange = 1f..100f,
			modifier = Modifier.weight(1f).height(ControlHeight),
			onValueChangeFinished = commitResolution,
		)
		// Fixed 8 dp gap between slider and field.
		Spacer(Modifier.width(8.dp))
		// Only values parsing to an integer in 1..100 reach onChange; each one updates the scale
		// and commits at once, unlike the slider, which commits only when the drag ends.
		NumberField(
			initial = state.scale,
			modifier = Modifier.width(64.dp),
			onErrorChange = errorReporter("scale"),
			onChange = remember(state, commitResolution) { { state.scale = it; commitResolution() } },
			valid = { it in 1..100 },
			parse = { it.trim().toIntOrNull() },
			format = { it.toString() },
		)
	}
}
