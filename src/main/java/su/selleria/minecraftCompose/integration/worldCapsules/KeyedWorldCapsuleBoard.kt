package su.selleria.minecraftCompose.integration.worldCapsules

/**
 * Загруженная таблица вместе с ключом запроса.
 */
data class KeyedWorldCapsuleBoard(
    val key: WorldCapsuleTopKey,
    val board: WorldCapsuleBoard
)
