package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.minecraft.client.Minecraft

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase

/**
 * Number of applies; ConfiguratorUi passes it on as the scene section's dirty key.
 */
internal val applyCount = mutableStateOf(0)

/**
 * Delete, the hint while a field is invalid, then Cancel, Apply and Save. Apply and Save need
 * every field valid; only Cancel stays enabled while a scene switch is under way.
 */
@Composable
internal fun Footer(
    canSave: Boolean,
    switching: Boolean,
    onCancel: () -> Unit,
    onApply: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Delete is off during a switch, while the entity is being replaced.
        TextButton(
            onDelete,
            enabled = !switching,
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.error),
        ) { Text("Delete") }
        // Takes the spare width, pushing the buttons to the right edge; the empty string keeps the
        // row layout when all fields are valid.
        Text(
            if (canSave) "" else "Fix the marked fields",
            Modifier.weight(1f),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
        )
        // No enabled flag, so Cancel stays usable during a switch.
        TextButton(onCancel) { Text("Cancel") }
        OutlinedButton(onApply, enabled = canSave && !switching) { Text("Apply") }
        Button(onSave, enabled = canSave && !switching) { Text("Save") }
    }
}

// Clicks come on the Compose thread; the container works on the client thread.

internal fun cancelAction(container: ConfiguratorContainer?): () -> Unit = {
    Minecraft.func_71410_x().func_152344_a { container?.cancel() }
}

internal fun applyAction(state: EditState, entity: InWorldDisplayEntityBase, container: ConfiguratorContainer?): () -> Unit = {
    Minecraft.func_71410_x().func_152344_a {
        // Edits go into the entity before apply(), so the container works on the entity that holds
        // them.
        state.pushTo(entity)
        container?.apply()
        // Bumped after apply() in the same task, so the scene section rebuilt for the new count
        // reads the applied entity.
        applyCount.value++
    }
}

internal fun saveAction(state: EditState, entity: InWorldDisplayEntityBase, container: ConfiguratorContainer?): () -> Unit = {
    Minecraft.func_71410_x().func_152344_a {
        // Unlike Apply, no count bump: the scene section is not rebuilt on Save.
        state.pushTo(entity)
        container?.save()
    }
}

internal fun deleteAction(container: ConfiguratorContainer?): () -> Unit = {
    Minecraft.func_71410_x().func_152344_a { container?.deleteEntity() }
}
