/*
 * Turns state's yaw to face the player on the horizontal plane, using atan2 of the x and negated z
 * offsets in degrees, and sets pitch to zero.
 */
package su.selleria.minecraftCompose.ui.internal

import net.minecraft.client.Minecraft
import net.minecraft.util.math.MathHelper
import kotlin.math.atan2

internal class LookAtPlayerAction(private val state: EditState) : () -> Unit {
    override fun invoke() {
        val player = Minecraft.func_71410_x().field_71439_g ?: return
        val dx = player.field_70165_t - state.x
        val dz = player.field_70161_v - state.z
        // When x and z are equal there is no direction, so nothing changes.
        if (dx == 0.0 && dz == 0.0) return
        state.yaw = MathHelper.func_76138_g(Math.toDegrees(atan2(dx, -dz))).toFloat()
        state.pitch = 0f
    }
}
