package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.runtime.Composable

/** Title of a tab's table: the name of its completion type. */
fun tableTitle(completionType: CompletionType): String = completionType.displayName

/** The chips above a tab's table; picking one asks the entity for that top. */
@Composable
internal fun tableContent(topKey: WorldCapsuleTopKey, completionTypes: List<CompletionType>, entity: WorldCapsuleTopsEntity) {
    // The chosen key goes to the entity; this composable keeps no selection of its own.
    WorldCapsuleTopSelector(
        selected = topKey,
        completionTypes = completionTypes,
        onSelect = { entity.selectTop(it) },
    )
}
