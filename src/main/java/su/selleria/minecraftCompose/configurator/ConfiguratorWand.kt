package su.selleria.minecraftCompose.configurator

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.world.World

/** Специальный предмет, который вызовет на экране устройство настраивания, когда будет использован. */
object ConfiguratorWand : Item() {
    private const val SPAWN_DISTANCE = 2.0

    init {
        this.func_77655_b("borealis-compose.configurator")
    }

    override fun func_77659_a(
        worldIn: World,
        playerIn: EntityPlayer,
        handIn: EnumHand
    ): ActionResult<ItemStack> {
        // Players without permission level 4 for "compose-configurator" get SUCCESS with the held
        // stack unchanged, so nothing spawns.
        if (!playerIn.func_70003_b(4, "compose-configurator")) {
            return ActionResult.newResult(
                EnumActionResult.SUCCESS,
                playerIn.func_184586_b(handIn)
            )
        }

        // Spawning happens only on the server side; the client returns SUCCESS without spawning.
        if (!worldIn.field_72995_K) {
            // The cast assumes a server-side player is always an EntityPlayerMP.
            super.spawnDisplay(worldIn, playerIn as EntityPlayerMP)
        }

        return ActionResult.newResult(
            EnumActionResult.SUCCESS,
            playerIn.func_184586_b(handIn)
        )
    }
}
