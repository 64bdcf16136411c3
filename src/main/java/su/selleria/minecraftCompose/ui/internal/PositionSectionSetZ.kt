/*
 * Callback that writes each Double it receives straight into state.z, unchecked.
 */
package su.selleria.minecraftCompose.ui.internal

internal class PositionSectionSetZ(private val state: EditState) : (Double) -> Unit {
	override fun invoke(v: Double) {
		state.z = v
	}
}
