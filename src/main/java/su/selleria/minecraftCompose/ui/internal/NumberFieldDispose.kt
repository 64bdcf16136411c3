package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/**
 * Disposable effect that clears the error flag when this field leaves composition.
 */
class NumberFieldDispose(
	private val currentOnErrorChange: State<((Boolean) -> Unit)>,
) : DisposableEffectResult {
	/**
	 * Reads the latest callback through State, so a lambda swapped after the effect started still
	 * receives the final false.
	 */
	override fun dispose() = currentOnErrorChange.value.invoke(false)
}
