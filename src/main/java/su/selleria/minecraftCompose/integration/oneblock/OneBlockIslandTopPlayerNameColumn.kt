/*
 * Supplies an island row's player name unchanged as a table column's text.
 */
package su.selleria.minecraftCompose.integration.oneblock

/**
 * Колонка имени игрока.
 */
internal object OneBlockIslandTopPlayerNameColumn : (IslandTop) -> String {
    override fun invoke(it: IslandTop): String = it.playerName
}
