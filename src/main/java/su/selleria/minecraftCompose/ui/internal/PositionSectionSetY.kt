/*
 * Callback that writes each Double it receives straight into state.y, unchecked.
 */
package su.selleria.minecraftCompose.ui.internal

internal class PositionSectionSetY(private val state: EditState) : (Double) -> Unit {
	override fun invoke(v: Double) {
		state.y = v
	}
}
