/*
 * Renders an island row's level as decimal text for a table column.
 */
package su.selleria.minecraftCompose.integration.oneblock

/**
 * Колонка уровня острова.
 */
internal object OneDrillIslandTopLevelColumn : (IslandTop) -> String {
    override fun invoke(it: IslandTop): String = it.level.toString()
}
