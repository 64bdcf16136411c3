package su.selleria.minecraftCompose.integration.luckyCube

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * Must be assigned before any LuckyStoneEntity reads its entries, or access throws
 * UninitializedPropertyAccessException.
 */
lateinit var luckyCubeManager:LuckyCubeManager

/** Global top of lucky-stone luck. */
class LuckyCubeManager : GlobalTopManager("lucky-cube")
