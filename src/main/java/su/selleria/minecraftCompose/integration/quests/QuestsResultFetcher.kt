/*
 * Maps a player to a quest count, but as written it returns -1 for every player.
 */
package su.selleria.minecraftCompose.integration.quests

import net.minecraft.entity.player.EntityPlayer

internal object QuestsResultFetcher: (EntityPlayer) -> Int {
    override fun invoke(player: EntityPlayer): Int {
        return -1
    }
}
