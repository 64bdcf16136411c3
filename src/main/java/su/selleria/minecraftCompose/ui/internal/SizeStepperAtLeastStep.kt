package su.selleria.minecraftCompose.ui.internal

/** Accepts sizes of at least 1/16. */
internal object SizeStepperAtLeastStep : (Float) -> Boolean {
	/**
	 * 1/16 itself passes, so the smallest accepted size equals the default step.
	 */
	override fun invoke(value: Float): Boolean = value >= 0.0625f
}
