package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Common height of sliders, fields and stepper buttons, so the rows line up.
 */
internal val ControlHeight = 36.dp

/**
 * Single-line text field for a number. Text that does not parse or is not [valid] is marked, does
 * not reach [onChange], and is reported through [onErrorChange] until it is fixed or the field
 * leaves the composition.
 */
@Composable
internal fun <T : Any> NumberField(
    initial: T,
    onChange: (T) -> Unit,
    parse: (String) -> T?,
    format: (T) -> String,
    modifier: Modifier = Modifier,
    valid: (T) -> Boolean = NumberFieldAlwaysValid,
    onErrorChange: (Boolean) -> Unit = NumberFieldIgnore,
) {
    // The raw text may not parse; a value leaves only through onChange.
    var text by remember { mutableStateOf(format(initial)) }
    var error by remember { mutableStateOf(false) }
    // Updated state, so setError and the dispose step reach the latest reporter rather than the
    // first one.
    val currentOnErrorChange = rememberUpdatedState(onErrorChange)
    // Reports only when the flag flips, so the reporter never gets true or false twice in a row.
    val setError = { hasError: Boolean ->
        if (hasError != error) {
            error = hasError
            currentOnErrorChange.value(hasError)
        }
    }
    // A change from outside (slider, stepper, buttons) rewrites the text unless it already reads
    // as that value.
    LaunchedEffect(initial) {
        // Compares parsed values: while "1.50" is typed for 1.5 the text is kept, not reformatted
        // to "1.5" under the cursor.
        if (parse(text) != initial) {
            text = format(initial)
            // The text now comes from a value, so an error from earlier typing is cleared without
            // calling valid.
            setError(false)
        }
    }
    // Keyed on Unit, so it is set up once and disposed only when the field leaves the composition.
    DisposableEffect(Unit) { NumberFieldDispose(currentOnErrorChange) }

    val color = if (error) MaterialTheme.colors.error else MaterialTheme.colors.onSurface
    // Every keystroke is stored, even invalid text; "1e" stays marked and the last accepted value
    // stays in effect.
    BasicTextField(
        value = text,
        onValueChange = { newText ->
            text = newText
            val value = parse(newText)?.takeIf(valid)
            setError(value == null)
            if (value != null) onChange(value)
        },
        singleLine = true,
        textStyle = MaterialTheme.typography.body2.copy(color = color),
        cursorBrush = SolidColor(MaterialTheme.colors.onSurface),
        modifier = modifier
            .height(ControlHeight)
            .border(1.dp, color.copy(alpha = if (error) 1f else 0.4f), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp),
        decorationBox = { inner -> Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterStart) { inner() } },
    )
}

/**
 * [value] rounded to at most [maxDecimals] decimals, without trailing zeros (2.0 → "2",
 * 0.0625 → "0.0625"); the dot is always the separator, so [parseFloat] reads it back.
 */
internal fun formatTrimmed(value: Number, maxDecimals: Int): String =
    BigDecimal(value.toString()).setScale(maxDecimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/**
 * Returns null for text that does not parse as a finite number.
 */
internal fun parseFloat(text: String): Float? = text.trim().toFloatOrNull()?.takeIf { it.isFinite() }
