/*
 * Lays out a − button, a NumberField and a + button in the caller's row; SizeStepper fixes that
 * layout to floats with a floor on stepping down. The buttons work from the value passed in, not
 * from the field's text, and report through onValueChange. The caller's new value then comes back
 * as value, and NumberField rewrites its text from it.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.minecraft.client.gui.GuiScreen

/**
 * `[−] field [+]` in [scope]; the buttons move the value by what [decrement] and [increment] make
 * of it.
 */
@Composable
internal fun <T : Any> Stepper(
    scope: RowScope,
    value: T,
    onValueChange: (T) -> Unit,
    decrement: (T) -> T,
    increment: (T) -> T,
    parse: (String) -> T?,
    format: (T) -> String,
    valid: (T) -> Boolean = StepperAlwaysTrue,
    onErrorChange: (Boolean) -> Unit = StepperIgnore,
) {
    // If the field reads "abc" after a valid 3, − still starts from 3.
    StepButton("−") { onValueChange(decrement(value)) }
    NumberField(
        initial = value,
        onChange = onValueChange,
        parse = parse,
        format = format,
        modifier = with(scope) { Modifier.weight(1f) },
        valid = valid,
        onErrorChange = onErrorChange,
    )
    StepButton("+") { onValueChange(increment(value)) }
}

@Composable
private fun StepButton(label: String, onClick: () -> Unit) {
    OutlinedButton(onClick, Modifier.size(ControlHeight), contentPadding = PaddingValues(0.dp)) { Text(label) }
}

/**
 * Size stepper: steps of [step], never below 1/16.
 */
@Composable
internal fun SizeStepper(
    scope: RowScope,
    value: Float,
    onValueChange: (Float) -> Unit,
    step: () -> Float,
    onErrorChanged: (Boolean) -> Unit,
) {
    // Stepping down is floored: 0.1 with a step of 0.25 gives −0.15, which is raised to 0.0625;
    // stepping up has no cap.
    Stepper(
        scope, value, onValueChange,
        decrement = { (it - step()).coerceAtLeast(0.0625f) },
        increment = { it + step() },
        parse = SizeStepperParseFloat,
        format = SizeStepperFormat,
        valid = SizeStepperAtLeastStep,
        onErrorChange = onErrorChanged,
    )
}

internal fun isShiftDown(): Boolean = GuiScreen.func_146272_n()
