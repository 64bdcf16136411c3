package su.selleria.minecraftCompose.integration.oneblock

/**
 * Строка таблицы острова.
 *
 * @property place Позиция в рейтинге.
 * @property playerName Ник игрока.
 * @property level Уровень острова.
 * @property score Счёт.
 */
internal data class IslandTop(
    val place: Int,
    val playerName: String,
    val level: Int,
    val score: Int
)
