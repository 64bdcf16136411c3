/*
 * Pairs a tab-list display name with its game profile.
 */
package su.selleria.minecraftCompose.integration.betterTab

import com.mojang.authlib.GameProfile

data class PlayerData(
    val name: String,
    val profile: GameProfile
)
