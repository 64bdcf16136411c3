/*
 * Callback that writes each Double it receives straight into state.x, unchecked.
 */
package su.selleria.minecraftCompose.ui.internal

internal class PositionSectionSetX(private val state: EditState) : (Double) -> Unit {
	override fun invoke(v: Double) {
		state.x = v
	}
}
