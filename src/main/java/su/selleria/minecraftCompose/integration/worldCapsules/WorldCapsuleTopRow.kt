package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * A single leaderboard row, with the other party members of the run.
 */
data class WorldCapsuleTopRow(
    val place: Int,
    val name: String,
    val value: Int,
    val otherPartyMembers: List<String> = emptyList(),
)
