package su.selleria.minecraftCompose.integration.quests

import net.minecraft.entity.player.EntityPlayer

/**
 * Always reports -1; there is no local result for a player.
 */
object TopCoinsResultFetcher: (EntityPlayer) -> Int {
    /**
     * The player is ignored, so every player gets -1.
     */
    override fun invoke(it: EntityPlayer): Int {
        return -1
    }
}
