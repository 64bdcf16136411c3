package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em

/**
 * Section sign that starts every formatting code; the next character selects a color or style.
 */
val mcFormattingChar = '\u00a7'
/**
 * Zero-width lookahead, so splitting keeps each code at the start of its piece. It matches only
 * when a valid code character follows, in either case.
 */
val mcTextFormatRegex = Regex("(?i)(?=$mcFormattingChar[0-9A-FK-OR])")
/**
 * Bit 3 adds 85 to all channels, and bits 2/1/0 add 170 to red/green/blue. Index 6 gets an extra
 * 85 red, giving (255, 170, 0). Index 8 gives (85, 85, 85) and index 15 gives (255, 255, 255).
 */
val mcColors = (0..15).map {
    val brightness = (it shr 3 and 1) * 85
    val r = (it shr 2 and 1) * 170 + brightness + if (it == 6) 85 else 0
    val g = (it shr 1 and 1) * 170 + brightness
    val b = (it shr 0 and 1) * 170 + brightness

    Color(r and 0xFF, g and 0xFF, b and 0xFF)
}

/**
 * This composable function displays a Minecraft-styled string with various formatting options such as bold,
 * italic, underline, and strikethrough text.
 * Also, it will take into account standard Minecraft color codes and get them converted to corresponding Compose Colors
 *
 * @param mcText The Minecraft-styled string to display.
 * @param defaultColor The default text color.
 * @param fontSize The font size of the text.
 * @param normalWeight The font weight for regular text.
 * @param boldWeight The font weight for bold text.
 */
@Composable
fun MinecraftText(
    mcText: String,
    defaultColor: Color = Color.White,
    fontSize: TextUnit = 0.7.em,
    normalWeight: FontWeight? = FontWeight.Bold,
    boldWeight: FontWeight? = FontWeight.ExtraBold,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Style state carries over from piece to piece until a color or reset code clears it.
        var color = defaultColor
        var italic = false
        var bold = false
        var underline = false
        var crossed = false
        var random = false

        val splitRawLine = mcText.split(mcTextFormatRegex)
        for (string in splitRawLine) {
            // Whitespace-only pieces are dropped, so a lone space between two codes is not
            // rendered.
            if (string.isBlank()) continue

            var subRawString = string
            if (string[0] == mcFormattingChar) {
                // Safe to take two characters, because the regex guarantees that a code character
                // follows the section sign.
                subRawString = string.substring(2)
                // The character after the formatting char selects the style or color
                when {
                    string[1] == 'l' || string[1] == 'L' -> bold = true
                    string[1] == 'o' || string[1] == 'O' -> italic = true
                    string[1] == 'k' || string[1] == 'K' -> random = true
                    string[1] == 'n' || string[1] == 'N' -> underline = true
                    string[1] == 'm' || string[1] == 'M' -> crossed = true
                    else -> {
                        // As in Minecraft, any color code or reset clears all active styles.
                        italic = false
                        bold = false
                        underline = false
                        crossed = false
                        random = false
                        if (string[1] == 'r' || string[1] == 'R')
                            color = defaultColor
                        else
                            mcColors[string[1].toString().toInt(16)].let { color = it }
                    }
                }
            }

            // Consecutive codes produce pieces with no text, and these are skipped.
            if (subRawString.isEmpty()) continue
            // Each run is a separate single-line Text in the Row, so long runs are ellipsized
            // independently.
            Text(
                color = color,
                text = subRawString,
                fontSize = fontSize,
                fontStyle = if (italic) FontStyle.Italic else FontStyle.Normal,
                fontWeight = if (bold) boldWeight else normalWeight,
                textDecoration = TextDecoration.combine(
                    listOf(
                        if (underline) TextDecoration.Underline else TextDecoration.None,
                        if (crossed) TextDecoration.LineThrough else TextDecoration.None,
                    )
                ),
                lineHeight = 0.8.em,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
