/*
 * Acts as a callable that stores each Float it receives into state.yaw.
 */
package su.selleria.minecraftCompose.ui.internal

internal class YawSetter(private val state: EditState) : (Float) -> Unit {
    override fun invoke(v: Float) { state.yaw = v }
}
