/*
 * Defines an item that, on use by a player who passes the level 4 "compose-configurator" check,
 * spawns a debug display entity a short distance ahead of that player and opens the configurator
 * on it. Spawning happens only on the server side. Each branch returns SUCCESS with the held stack
 * unchanged.
 */
package su.selleria.minecraftCompose.configurator

import net.minecraft.entity.player.EntityPlayer
import net.minecraft.entity.player.EntityPlayerMP
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.EnumActionResult
import net.minecraft.util.EnumHand
import net.minecraft.world.World
import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.internal.DebugInWorldDisplayEntity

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
        // A player who fails the check gets the same SUCCESS result, but nothing is spawned.
        if (!playerIn.func_70003_b(4, "compose-configurator")) {
            return ActionResult.newResult(
                EnumActionResult.SUCCESS,
                playerIn.func_184586_b(handIn)
            )
        }

        // Spawning is limited to the server side, and the cast to EntityPlayerMP relies on that.
        if (!worldIn.field_72995_K) {
            spawnDisplay(worldIn, playerIn as EntityPlayerMP)
        }

        return ActionResult.newResult(
            EnumActionResult.SUCCESS,
            playerIn.func_184586_b(handIn)
        )
    }

    /**
     * Spawns a debug display [SPAWN_DISTANCE] blocks ahead of [player], facing them, and opens the
     * configurator on it.
     */
    private fun spawnDisplay(world: World, player: EntityPlayerMP) {
        val look = player.func_70040_Z()
        val entity = DebugInWorldDisplayEntity.DEBUG_SCENE.createEntity(world)
        // The position is the player position plus the look vector times 2, so a player at x=10
        // looking along +x gets x=12. Yaw is copied from the player and pitch is zero.
        entity.func_70012_b(
            player.field_70165_t + look.field_72450_a * SPAWN_DISTANCE,
            player.field_70163_u + look.field_72448_b * SPAWN_DISTANCE,
            player.field_70161_v + look.field_72449_c * SPAWN_DISTANCE,
            player.field_70177_z,
            0f,
        )
        world.func_72838_d(entity)
        ConfiguratorContainer.open(player, entity, true)
    }
}
