package su.selleria.minecraftCompose.integration.luckyCube

/**
 * Must be assigned before any LuckyStoneEntity reads its entries, or access throws
 * UninitializedPropertyAccessException.
 */
lateinit var luckyCubeManager:LuckyCubeManager
