package su.selleria.minecraftCompose.ui.internal

import su.selleria.minecraftCompose.PIXEL_SIZE

/** PIXEL_SIZE by default, 1.0 with shift held. */
internal object PositionSectionStep : () -> Double {
	/**
	 * Shift switches from the fine PIXEL_SIZE step to whole-block steps of 1.0.
	 */
	override fun invoke(): Double = if (isShiftDown()) 1.0 else PIXEL_SIZE
}
