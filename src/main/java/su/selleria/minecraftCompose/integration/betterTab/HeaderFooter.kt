/*
 * Draws the top and bottom bars of a tab-list panel as two full-width Compose rows that share the
 * package colours bgSecondaryColor, primaryColor and textColor. Header rounds only its top corners
 * and Footer only its bottom corners, so the two bars frame whatever is placed between them.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

@Composable
fun Header(serverName: String) {
    // clip comes before background so the fill is cut to the rounded top corners. padding comes
    // last so it insets the text inside the coloured bar instead of adding space outside it.
    Row(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                )
            )
            .fillMaxWidth()
            .background(
                color = bgSecondaryColor
            )
            .padding(
                horizontal = 8.dp,
                vertical = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Each of the two texts has 4dp padding, so the fixed label and serverName sit 8dp apart.
        // Arrangement.Center keeps the pair centred as a unit. The em sizes scale with the
        // inherited font size.
        Text(
            text = "Polaris.example",
            modifier = Modifier.padding(4.dp),
            color = primaryColor,
            fontSize = 1.5.em,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = serverName,
            modifier = Modifier.padding(4.dp),
            color = textColor,
            fontSize = 1.5.em,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun Footer(
    ping: Int,
    players: Int
) {
    // SpaceAround shares the free width equally around the ping group and the players group.
    Row(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                )
            )
            .fillMaxWidth()
            .background(
                color = bgSecondaryColor
            )
            .padding(
                horizontal = 8.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // The 8dp end padding here plus the 8dp start padding on the "В сети" label keep at least
        // 16dp between the two groups.
        Row(
            modifier = Modifier.padding(end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "Пинг",
                color = textColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
            // These texts have no padding, so the spaces around the number separate it from its
            // labels. For example, ping 42 renders as "Пинг 42 мс".
            Text(
                text = " $ping ",
                color = primaryColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "мс",
                color = textColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
        }
        // The player count reads the same way as the ping, so players = 5 renders as "В сети 5
        // игроков", with the number in primaryColor.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "В сети",
                modifier = Modifier.padding(start = 8.dp),
                color = textColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = " $players ",
                color = primaryColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "игроков",
                color = textColor,
                fontSize = 1.em,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
