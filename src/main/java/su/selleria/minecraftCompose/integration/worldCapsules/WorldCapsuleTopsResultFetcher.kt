package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.entity.player.EntityPlayer

/** Result fetcher that never provides a result. */
internal object WorldCapsuleTopsResultFetcher : (EntityPlayer, WorldCapsuleTopKey) -> Nothing? {
    /**
     * Always returns null, so callers get no result for any player or key.
     */
    override fun invoke(player: EntityPlayer, key: WorldCapsuleTopKey): Nothing? = null
}
