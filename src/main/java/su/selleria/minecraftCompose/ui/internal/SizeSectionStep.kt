package su.selleria.minecraftCompose.ui.internal

/** Stepper step: 1 while Shift is held, 1/16 otherwise. */
internal object SizeSectionStep : () -> Float {
	/**
	 * Read on every call, so holding Shift switches the step immediately.
	 */
	override fun invoke(): Float = if (isShiftDown()) 1.0f else 0.0625f
}
