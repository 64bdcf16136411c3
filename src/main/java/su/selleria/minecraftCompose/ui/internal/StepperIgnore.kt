/*
 * A callback that takes a Boolean and discards it, with no effect.
 */
package su.selleria.minecraftCompose.ui.internal

internal object StepperIgnore : (Boolean) -> Unit {
	override fun invoke(value: Boolean) {}
}
