/*
 * Holds one vote-top row: its place, player name and amount.
 */
package su.selleria.minecraftCompose.integration.votes

data class CoinsTopEntry(
    val place: Int,
    val playerName: String,
    val amount: Int,
)
