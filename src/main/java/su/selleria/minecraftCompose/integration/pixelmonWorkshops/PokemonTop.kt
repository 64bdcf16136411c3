/*
 * One row pairs a fixed place and playerName with a statValue that can change.
 */
package su.selleria.minecraftCompose.integration.pixelmonWorkshops

/**
 * Because statValue is part of the data class, changing it also changes equals and hashCode.
 */
data class PokemonTop(val place: Byte, val playerName: String, var statValue: Int) {
}
