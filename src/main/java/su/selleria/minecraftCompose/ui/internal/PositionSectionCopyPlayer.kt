/*
 * Copies the three coordinate fields of field_71439_g into state.x, state.y and state.z when
 * invoked.
 */
package su.selleria.minecraftCompose.ui.internal

import net.minecraft.client.Minecraft

internal class PositionSectionCopyPlayer(private val state: EditState) : () -> Unit {
	override fun invoke() {
		// When field_71439_g is null, state stays unchanged.
		val player = Minecraft.func_71410_x().field_71439_g ?: return
		state.x = player.field_70165_t
		state.y = player.field_70163_u
		state.z = player.field_70161_v
	}
}
