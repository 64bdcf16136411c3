/*
 * Renders an island row's rating place as decimal text for a table column.
 */
package su.selleria.minecraftCompose.integration.oneblock

/**
 * Колонка позиции в таблице.
 */
internal object OneDrillIslandTopPlaceColumn : (IslandTop) -> String {
    override fun invoke(it: IslandTop): String = it.place.toString()
}
