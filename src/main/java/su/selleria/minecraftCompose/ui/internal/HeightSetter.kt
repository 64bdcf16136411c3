/*
 * Acts as a callable that stores each Float it receives into state.height.
 */
package su.selleria.minecraftCompose.ui.internal

internal class HeightSetter(private val state: EditState) : (Float) -> Unit {
    override fun invoke(v: Float) { state.height = v }
}
