package su.selleria.minecraftCompose.ui.internal

/**
 * Writes the edited Z straight into the shared edit state.
 */
private class PositionSectionSetZ(private val state: EditState) : (Double) -> Unit {
	override fun invoke(v: Double) {
		state.z = v
	}
}
