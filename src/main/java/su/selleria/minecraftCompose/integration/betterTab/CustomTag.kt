package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import su.selleria.minecraftCompose.ui.internal.MinecraftText

/**
 * Badges of the Tab list. A name is split on spaces: part 0 is the nick, part 1 the suffix (server).
 */
object CustomTag {
    /**
     * A player's own badge: [text] may hold § codes; a lower [order] sorts the player higher.
     */
    class Override(val text: String, val order: Int, val color: Color = dividerColor)

    /**
     * Badges keyed by nick; a nick with none shows no badge and sorts with order 0.
     */
    val overrides: MutableMap<String, Override> = HashMap()

    @Composable
    fun Tag(player: List<String>) {
        /**
         * A nick without an override shows no badge. player must hold at least the nick; an empty
         * list throws.
         */
        val override = overrides[player[0]] ?: return
        Tag(bgColor = override.color) {
            MinecraftText(override.text)
        }
    }

    @Composable
    fun Server(player: List<String>) {
        // A name without a suffix shows no server tag.
        val server = player.getOrNull(1) ?: return
        Tag(bgColor = tagBgColor) {
            MinecraftText(server, defaultColor = primaryColor)
        }
    }
}
