/*
 * Shows the current scene, or the one being switched to, next to a dropdown of every scene
 * SceneManager holds; headerCallback turns a pick into a switch. Both use the switchingTo state.
 * headerCallback sets it before any work on the entity, and while it is non-null Header's title
 * names the target and its scene button is disabled. The switch itself pushes the edits into the
 * entity and then asks the container to replace it, in that order.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.minecraft.client.Minecraft

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene
import su.selleria.minecraftCompose.scenes.SceneManager

/**
 * The current scene and a dropdown of every registered scene; disabled while a switch is under way.
 */
@Composable
internal fun Header(currentScene: Scene, switchingTo: Scene?, onSwitch: (Scene) -> Unit) {
    // Whether the menu is open, kept across recompositions; the button sets it, a dismiss clears
    // it, and each item's click handler is handed it as well.
    val expanded = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            if (switchingTo == null) currentScene.name.toString() else "Switching to ${switchingTo.name}…",
            Modifier.weight(1f),
            style = MaterialTheme.typography.h6,
        )
        Box {
            // Disabled once a switch is pending; headerCallback also drops picks while switchingTo
            // is set, so neither path can start a second switch.
            OutlinedButton(onClick = { expanded.value = true }, enabled = switchingTo == null) { Text("Scene ▾") }
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                for ((_, scene) in SceneManager) {
                    DropdownMenuItem(onClick = HeaderSceneClick(scene, currentScene, onSwitch, expanded)) {
                        with(HeaderSceneLabel(scene, currentScene)) { invoke() }
                    }
                }
            }
        }
    }
}

/**
 * Starts a switch to [Scene]: the edits go into the entity first, since the replacement carries
 * the entity's data; the server then reopens the configurator on the new entity.
 */
internal fun headerCallback(
    switchingTo: MutableState<Scene?>,
    state: EditState,
    entity: InWorldDisplayEntityBase,
    container: ConfiguratorContainer?,
): (Scene) -> Unit = { scene ->
    if (switchingTo.value == null && container != null) {
        // Set before the block is scheduled, so a pick that arrives before that block runs already
        // fails the null check above.
        switchingTo.value = scene
        Minecraft.func_71410_x().func_152344_a {
            state.pushTo(entity)
            container.replaceEntity(scene)
        }
    }
}
