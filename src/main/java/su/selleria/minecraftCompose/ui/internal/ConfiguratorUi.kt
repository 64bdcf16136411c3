package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.runBlocking
import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.network.datasync.DataParameter

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.McLaunchedEffect
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.TextureLimits
import su.selleria.minecraftCompose.adapter.composeRendering
import su.selleria.minecraftCompose.scenes.Scene

/**
 * Content of the configurator screen for [container]'s entity: a panel at the left edge that
 * leaves the display in view, with [additionalConfigurator] as the scene's own section.
 */
internal fun ConfiguratorUi(
    container: ConfiguratorContainer,
    additionalConfigurator: (@Composable () -> Unit)?,
): @Composable () -> Unit {
    // Captured once when the content lambda is built; every recomposition works on this same
    // entity.
    val entity = container.entity
    // GL state, read where a GL context is current: on the render scope. Without Compose support
    // there is none, and no limit is known (0).
    val maxSide = if (ComposeAdapterBase.isSupported()) {
        // Blocks the calling thread until the render scope returns; the limit is read once here,
        // not on each frame.
        runBlocking(composeRendering.coroutineContext) { TextureLimits.maxSide }
    } else 0

    return {
        val state = remember { EditState(entity) }
        // Non-null while a scene switch is pending; the switching flag below is derived from it.
        val switchingTo = remember { mutableStateOf<Scene?>(null) }
        // Fields currently holding invalid input.
        val errors = remember { mutableStateMapOf<String, Boolean>() }
        // The outer function is remembered; each call makes a reporter for one field name. A name
        // stays in errors only while its field reports true, so canSave stays false until every
        // name is cleared.
        val errorReporter: (String) -> (Boolean) -> Unit = remember {
            { field -> { hasError -> if (hasError) errors[field] = true else errors.remove(field) } }
        }
        // Resolution is not part of the live preview below; it reaches the entity only through
        // this call.
        val commitResolution: () -> Unit = remember {
            { Minecraft.func_71410_x().func_152344_a { state.pushResolution(entity) } }
        }

        // Live preview: position, rotation and size go to the client entity as they change.
        McLaunchedEffect(state.x, state.y, state.z, state.yaw, state.pitch, state.width, state.height) {
            // A change to any of the seven keys reruns all three writes, so position, rotation and
            // size go to the entity together.
            entity.func_70107_b(state.x, state.y, state.z)
            state.pushRotation(entity)
            entity.setCustomSize(state.width, state.height)
        }

        MaterialTheme(colors = darkColors()) {
            Box(Modifier.fillMaxSize()) {
                Surface(
                    Modifier.align(Alignment.CenterStart).fillMaxHeight().width(420.dp).padding(8.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colors.surface.copy(alpha = 0.9f),
                    contentColor = MaterialTheme.colors.onSurface,
                ) {
                    // The panel content is a factory, composed by the trailing (); dirty is the
                    // shared applyCount, so each Apply rebuilds the scene section.
                    ConfiguratorPanelContent(
                        entity,
                        canSave = errors.isEmpty(),
                        switching = switchingTo.value != null,
                        switchingTo,
                        state,
                        container,
                        errorReporter,
                        maxSide,
                        commitResolution,
                        additionalConfigurator,
                        dirty = applyCount.value,
                    )()
                }
            }
        }
    }
}

/**
 * State over [key] of this entity's data manager; a new value is written back to the (client)
 * entity, so it shows at once and goes out with Apply/Save.
 */
@Composable
internal fun <T> Entity.mutableEntityData(key: DataParameter<T>): MutableState<T> {
    val entity = this
    // Keyed on entity and key, so another entity or parameter starts from a fresh read; the state
    // does not follow later changes made elsewhere.
    val state = remember(entity, key) { mutableStateOf(entity.func_184212_Q().func_187225_a(key)) }
    McLaunchedEffect(state.value) {
        entity.func_184212_Q().func_187227_b(key, state.value)
    }
    return state
}
