/*
 * Renders the width row by handing SizeStepper the current state.width, a remembered setter that
 * writes back to state.width, the step supplier and an error callback keyed "width".
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class WidthRow(
    private val state: EditState,
    private val step: () -> Float,
    private val errorReporter: (String) -> (Boolean) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        SizeStepper(this, state.width, remember(state) { { w: Float -> state.width = w } }, step, errorReporter("width"))
    }
}
