/*
 * Turns a coordinate into text by passing it, with 4, to formatTrimmed.
 */
package su.selleria.minecraftCompose.ui.internal

internal object CoordinateRowFormat : (Double) -> String {
	override fun invoke(coord: Double): String = formatTrimmed(coord, 4)
}
