/*
 * Turns text into a size via parseFloat and returns its nullable result unchanged.
 */
package su.selleria.minecraftCompose.ui.internal

internal object SizeStepperParseFloat : (String) -> Float? {
	override fun invoke(value: String): Float? = parseFloat(value)
}
