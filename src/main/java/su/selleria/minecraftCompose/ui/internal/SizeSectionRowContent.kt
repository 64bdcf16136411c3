package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Body of the height row: a size stepper bound to [EditState.height], reporting errors under "height". */
internal class SizeSectionRowContent(
	private val state: EditState,
	private val step: () -> Float,
	private val errorReporter: (String) -> (Boolean) -> Unit,
) {
	/**
	 * remember keyed on state keeps one change handler per EditState, so SizeStepper gets a stable
	 * callback across recompositions and a new one only when state changes.
	 */
	@Composable operator fun invoke(scope: RowScope) {
		SizeStepper(
			scope = scope,
			value = state.height,
			onValueChange = remember(state) { HeightSetter(state) },
			step = step,
			onErrorChanged = errorReporter("height"),
		)
	}
}
