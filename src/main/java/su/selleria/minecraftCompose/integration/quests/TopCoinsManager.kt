package su.selleria.minecraftCompose.integration.quests

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/** Global top of coins. */
object TopCoinsManager : GlobalTopManager("top-coins", TopCoinsResultFetcher)
