/*
 * Acts as a callable that stores each Float it receives into state.pitch.
 */
package su.selleria.minecraftCompose.ui.internal

internal class PitchSetter(private val state: EditState) : (Float) -> Unit {
    override fun invoke(v: Float) { state.pitch = v }
}
