/*
 * Supplies a player's own Gaia kill points; it returns -1 for every player, which the entity
 * treats as no own score.
 */
package su.selleria.minecraftCompose.integration.gaiaKills

import net.minecraft.entity.player.EntityPlayer

internal object GaiaKillsManagerResultFetcher : (EntityPlayer) -> Int {
    override fun invoke(player: EntityPlayer): Int {
        return -1
    }
}
