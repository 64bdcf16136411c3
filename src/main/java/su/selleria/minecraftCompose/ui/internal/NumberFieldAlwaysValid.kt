package su.selleria.minecraftCompose.ui.internal

/** Default for [NumberField.valid]: accept everything. */
internal object NumberFieldAlwaysValid : (Any) -> Boolean {
	/**
	 * Every value passes, so a field using this default never reports an error on its own.
	 */
	override fun invoke(value: Any): Boolean = true
}
