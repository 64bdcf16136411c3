/*
 * A predicate that returns true for every value of any type without reading it.
 */
package su.selleria.minecraftCompose.ui.internal

internal object StepperAlwaysTrue : (Any) -> Boolean {
	override fun invoke(value: Any): Boolean = true
}
