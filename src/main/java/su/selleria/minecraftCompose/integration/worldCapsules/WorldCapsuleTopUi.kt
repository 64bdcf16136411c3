/*
 * Draws chip and dropdown controls that build or pick a value and hand it back through onSelect.
 * WorldCapsuleTopSelector edits a WorldCapsuleTopKey. It shows an optional row of completion-type
 * chips, then rows of template chips. Each click passes a copy of the current key with one field
 * replaced, so the caller holds the state and must pass the new key back in as selected.
 * SelectorChip renders each chip. ConfiguratorDropdown keeps only its open flag and reports the
 * picked option the same way.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import su.selleria.minecraftCompose.integration.tableData.lineThickness

/**
 * Sets the width of every template row and also decides how many spacers pad a short last row.
 */
private const val TEMPLATES_PER_ROW = 5
private val chipShape = RoundedCornerShape(4.dp)
private val chipColor = Color(1f, 1f, 1f, 0.1f)
private val chipBorderColor = Color(1f, 1f, 1f, 0.12f)
private val selectedChipColor = Color.Blue.copy(alpha = 0.35f)
private val selectedChipBorderColor = Color(1f, 1f, 1f, 0.4f)
private val chipTextColor = Color(1f, 1f, 1f, 0.6f)

@Composable
fun WorldCapsuleTopSelector(
    selected: WorldCapsuleTopKey,
    completionTypes: List<CompletionType>,
    onSelect: (WorldCapsuleTopKey) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // With zero or one completion type there is nothing to choose, so the row is hidden and
        // selected.completionType is left as it is.
        if (completionTypes.size > 1) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Equal weights split the row width evenly. Copying selected with only
                // completionType changed keeps the current template choice.
                completionTypes.forEach { completionType ->
                    SelectorChip(
                        text = completionType.displayName,
                        selected = selected.completionType == completionType,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onSelect(selected.copy(completionType = completionType))
                        },
                    )
                }
            }
        }
        // chunked yields lists of at most five, so 12 templates give rows of 5, 5 and 2.
        WorldCapsules.templates.chunked(TEMPLATES_PER_ROW).forEach { templates ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                templates.forEach { template ->
                    SelectorChip(
                        text = WorldCapsules.templateName(template),
                        selected = selected.template == template,
                        modifier = Modifier.weight(1f),
                        onClick = { onSelect(selected.copy(template = template)) },
                    )
                }
                // Pads a short row with weighted spacers so its chips are as wide as those in full
                // rows; a row of 2 gets 3 spacers.
                repeat(TEMPLATES_PER_ROW - templates.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
private fun SelectorChip(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the click indication stays inside the rounded shape. Padding
    // comes last, so it sits inside the border and the clickable area.
    Box(
        modifier = modifier
            .clip(chipShape)
            .background(
                color = if (selected) selectedChipColor else chipColor,
                shape = chipShape,
            )
            .border(
                width = lineThickness,
                color = if (selected) selectedChipBorderColor else chipBorderColor,
                shape = chipShape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Empty placeholder that reserves two lines of height so all chips are equally tall
        Text(text = "", minLines = 2)
        // Drawn centred over the two-line placeholder in the same Box. Capping at two lines with
        // an ellipsis keeps long names from making one chip taller than the rest.
        Text(
            text = text,
            color = if (selected) Color.White else chipTextColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun <T> ConfiguratorDropdown(
    selected: T,
    options: List<T>,
    optionName: (T) -> String,
    onSelect: (T) -> Unit,
) {
    Box(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // Remembered per call site, so each dropdown has its own open flag. Both dismissal and
        // selection set it back to false.
        var expanded by remember { mutableStateOf(false) }
        Button(
            onClick = { expanded = true },
        ) {
            // The label comes from selected, so the button shows it even if selected is not among
            // options.
            Text(optionName(selected))
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // onSelect runs before the menu closes; the new value only shows once the caller
            // passes it back as selected.
            options.forEach { option ->
                DropdownMenuItem(onClick = {
                    onSelect(option)
                    expanded = false
                }) {
                    Text(optionName(option))
                }
            }
        }
    }
}
