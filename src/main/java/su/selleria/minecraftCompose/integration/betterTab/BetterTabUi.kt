/*
 * Builds the Compose content of a player tab overlay: a centered, rounded panel with a header, a
 * scrollable grid of player entries and a footer. betterTabUi wraps ping, the player array and the
 * server name in a composable lambda. PlayerList sorts the players once per array and hands each
 * one to Player, which draws a head, a tag row and a display name. Each player name is split on
 * spaces. The first token is the one shown and the key into CustomTag.overrides, and the second
 * token decides whether the entry is pinned to the top.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.foundation.LocalScrollbarStyle
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.mojang.authlib.GameProfile
import su.selleria.minecraftCompose.ui.internal.MinecraftText

// Players listed here are always sorted to the top of the list
private val superPlayer = setOf("NorthWind", "RiverStone", "GreyFalcon", "QuietOak")

/**
 * The fixed 208dp width gives every grid entry the same size; the head is a 40dp square beside a
 * column that holds the tag above the name.
 */
@Composable
fun Player(profile: GameProfile, name: String, tag: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .width(208.dp)
            .padding(
                horizontal = 4.dp,
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlayerHeadImage(
            profile = profile,
            modifier = Modifier.size(40.dp)
        )

        // spacedBy with Alignment.Bottom keeps tag and name 4dp apart and packs them at the bottom
        // if the column gets extra height.
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.Start
        ) {
            tag()
            MinecraftText(name)
        }
    }
}

/**
 * Declared on ColumnScope so weight(1f) can be used, which lets the list take the height the
 * parent Column has left after its other children.
 */
@Composable
fun ColumnScope.PlayerList(players: Array<PlayerData>) {
    // The 8dp padding plus the 40dp absolute left inset leaves 48dp on the left, and
    // absolutePadding does not flip in right-to-left layouts.
    Box(
        modifier = Modifier
            .padding(8.dp)
            .absolutePadding(left = 40.dp)
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // The scrollbar adapter and the grid share this one state, so the scrollbar follows the
        // grid's scroll position.
        val gridState = rememberLazyGridState()

        VerticalScrollbar(
            rememberScrollbarAdapter(gridState),
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterEnd),
            style = LocalScrollbarStyle.current.copy(
                thickness = 4.dp,
                unhoverColor = primaryColor.copy(alpha = 0.35f),
                hoverColor = primaryColor.copy(alpha = 0.80f),
            )
        )

        // Arrays compare by identity, so this re-sorts only when a different array instance is
        // passed. Each entry becomes the name's space-separated tokens paired with the profile,
        // and sortedBy is stable, so equal keys keep their incoming order.
        val sortedPlayers = remember(players) {
            players.map { it.name.split(' ') to it.profile }.sortedBy { player ->
                if (player.first.size < 2) return@sortedBy Int.MAX_VALUE
                // For example, "Admin QuietOak" gets Int.MIN_VALUE and goes first, while "Admin
                // Steve" takes the order of the overrides entry for "Admin", or 0 if there is
                // none.
                return@sortedBy when (player.first[1]) {
                    in superPlayer -> Int.MIN_VALUE
                    else -> CustomTag.overrides[player.first[0]]?.order ?: 0
                }
            }
        }

        LazyVerticalGrid(
            columns = PlayerCells,
            state = gridState,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the first token is displayed as the name; the whole token list goes to both tag
            // composables, which are drawn one after the other in the tag slot.
            items(sortedPlayers) { (name, profile) ->
                Player(
                    profile = profile,
                    name = name[0],
                    tag = {
                        CustomTag.Tag(player = name)
                        CustomTag.Server(player = name)
                    }
                )
            }
        }
    }
}

/**
 * Returns a lambda instead of composing directly, so the caller gets content that closes over the
 * given ping, players and server name.
 */
fun betterTabUi(ping: Int, players: Array<PlayerData>, serverName: String): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // clip comes before background so the fill is cut to the rounded corners, and the panel
        // grows with its content up to 900 by 500 dp.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(bgColor)
                .widthIn(max = 900.dp)
                .heightIn(max = 500.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                serverName = serverName
            )

            PlayerList(
                players = players
            )

            // Footer receives only the player count, not the array.
            Footer(
                ping = ping,
                players = players.size
            )
        }
    }
}
