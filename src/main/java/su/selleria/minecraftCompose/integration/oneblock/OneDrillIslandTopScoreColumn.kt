/*
 * Renders an island row's score as decimal text for a column.
 */
package su.selleria.minecraftCompose.integration.oneblock

/**
 * Колонка счёта.
 */
internal object OneDrillIslandTopScoreColumn : (IslandTop) -> String {
    override fun invoke(it: IslandTop): String = it.score.toString()
}
