/*
 * Builds the Position, Rotation, Size and Resolution blocks of the configurator body over one
 * EditState. Each control reads its value from the state and writes back through a setter. The
 * next recomposition then hands the new value to every control on the row, so slider, field and
 * stepper stay in step. Each field gets its own error callback from errorReporter, keyed by a name
 * such as "x" or "yaw".
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun PositionSection(state: EditState, errorReporter: (String) -> (Boolean) -> Unit) {
    Section("Position") {
        // remember(state) keeps one setter per EditState, so recompositions pass the same lambda
        // and a new state gets new setters.
        CoordinateRow("X", state.x, remember(state) { PositionSectionSetX(state) }, errorReporter("x"))
        CoordinateRow("Y", state.y, remember(state) { PositionSectionSetY(state) }, errorReporter("y"))
        CoordinateRow("Z", state.z, remember(state) { PositionSectionSetZ(state) }, errorReporter("z"))
        TextButton(onClick = remember(state) { PositionSectionCopyPlayer(state) }) { Text("Copy player position") }
    }
}

/**
 * Coordinates are doubles with no range check; the step is read on each click, so it may differ
 * from one click to the next.
 */
@Composable
private fun CoordinateRow(label: String, value: Double, onValueChange: (Double) -> Unit, onErrorChange: (Boolean) -> Unit) {
    LabeledRow(label) {
        Stepper(
            this, value, onValueChange,
            decrement = { it - PositionSectionStep() },
            increment = { it + PositionSectionStep() },
            parse = { it.trim().toDoubleOrNull() },
            format = CoordinateRowFormat,
            onErrorChange = onErrorChange,
        )
    }
}

@Composable
internal fun RotationSection(state: EditState, errorReporter: (String) -> (Boolean) -> Unit) {
    Section("Rotation") {
        LabeledRow("Yaw") { AngleControls(state.yaw, remember(state) { YawSetter(state) }, 180f, errorReporter("yaw")) }
        LabeledRow("Pitch") { AngleControls(state.pitch, remember(state) { PitchSetter(state) }, 90f, errorReporter("pitch")) }
        TextButton(onClick = remember(state) { LookAtPlayerAction(state) }) { Text("Look at player") }
    }
}

/**
 * Slider and field over -[limit]..[limit] degrees, both writing through [setter].
 */
@Composable
private fun RowScope.AngleControls(value: Float, setter: (Float) -> Unit, limit: Float, onErrorChange: (Boolean) -> Unit) {
    // The thumb is clamped to the range but the field is not: a yaw of 200 puts the thumb at 180
    // while the field still reads 200.
    Slider(
        value = value.coerceIn(-limit, limit),
        onValueChange = setter,
        valueRange = -limit..limit,
        modifier = Modifier.weight(1f).height(ControlHeight),
    )
    Spacer(Modifier.width(8.dp))
    // Shows at most two decimals (12.3456 becomes "12.35"); typed text outside ±limit is marked
    // and never reaches the setter.
    NumberField(
        initial = value,
        onChange = setter,
        parse = ::parseFloat,
        format = { formatTrimmed(it, 2) },
        modifier = Modifier.width(64.dp),
        valid = { it in -limit..limit },
        onErrorChange = onErrorChange,
    )
}

@Composable
internal fun SizeSection(state: EditState, errorReporter: (String) -> (Boolean) -> Unit) {
    Section("Size") {
        LabeledRow("Width") { with(WidthRow(state, SizeSectionStep, errorReporter)) { invoke() } }
        LabeledRow("Height") { SizeSectionRowContent(state, SizeSectionStep, errorReporter)(this) }
    }
}

@Composable
internal fun ResolutionSection(
    state: EditState,
    maxSide: Int,
    commitResolution: () -> Unit,
    errorReporter: (String) -> (Boolean) -> Unit,
) {
    Section("Resolution") {
        LabeledRow("Scale") { with(ResolutionSectionRow(state, commitResolution, errorReporter)) { invoke() } }
        LabeledRow("Density") { with(DensityRow(state, commitResolution, errorReporter)) { invoke() } }
        val width = state.textureWidth
        val height = state.textureHeight
        // maxSide is 0 where no GL limit is known (Compose not supported).
        val fits = maxSide <= 0 || (width in 1..maxSide && height in 1..maxSide)
        // Caption such as "Texture 1024 × 512 px, max 4096". With maxSide 4096, a width of 5000 or
        // 0 turns it to the error colour; with maxSide 0 the max part is dropped and it never
        // does.
        Text(
            "Texture $width × $height px" + if (maxSide > 0) ", max $maxSide" else "",
            style = MaterialTheme.typography.caption,
            color = if (fits) MaterialTheme.colors.onSurface else MaterialTheme.colors.error,
        )
    }
}
