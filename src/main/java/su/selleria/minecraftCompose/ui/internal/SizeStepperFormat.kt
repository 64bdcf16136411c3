/*
 * Turns a size into text by passing it to formatTrimmed with a fixed 4.
 */
package su.selleria.minecraftCompose.ui.internal

internal object SizeStepperFormat : (Float) -> String {
	override fun invoke(value: Float): String = formatTrimmed(value, 4)
}
