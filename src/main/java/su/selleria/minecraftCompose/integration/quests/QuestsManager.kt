package su.selleria.minecraftCompose.integration.quests

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/** Global top of completed quests. */
object QuestsManager : GlobalTopManager("quests", QuestsResultFetcher)
