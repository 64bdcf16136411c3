/*
 * Pairs a result value with party member names, empty by default.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

data class WorldCapsulePersonalResult(val value: Int, val partyMembers: List<String> = listOf())
