package su.selleria.minecraftCompose.ui.internal

/** Default for [NumberField.onErrorChange]: ignore the error reporting. */
internal object NumberFieldIgnore : (Boolean) -> Unit {
	/**
	 * Error changes are dropped; used when no caller listens for them.
	 */
	override fun invoke(hasError: Boolean) {}
}
