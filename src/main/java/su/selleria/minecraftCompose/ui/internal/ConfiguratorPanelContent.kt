/*
 * Builds the Compose configurator panel for one in-world display entity: a header with a scene
 * switcher, a scrollable body of edit sections and a footer of actions. Every section and most
 * actions share the same EditState, so edits made in the body are what the apply and save
 * callbacks receive. The switchingTo state feeds the header, and the scene section appears only
 * when an extra configurator is supplied.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.ScrollbarStyle
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import su.selleria.minecraftCompose.ConfiguratorContainer
import su.selleria.minecraftCompose.scenes.InWorldDisplayEntityBase
import su.selleria.minecraftCompose.scenes.Scene

/**
 * All inputs come in through the constructor, and the operator invoke lets a caller run an
 * instance as a composable. errorReporter is curried: it takes a String and returns a (Boolean) ->
 * Unit, and the sections receive it unchanged.
 */
internal class ConfiguratorPanelContent(
    private val entity: InWorldDisplayEntityBase,
    private val canSave: Boolean,
    private val switching: Boolean,
    private val switchingTo: MutableState<Scene?>,
    private val state: EditState,
    private val container: ConfiguratorContainer?,
    private val errorReporter: (String) -> (Boolean) -> Unit,
    private val maxSide: Int,
    private val commitResolution: () -> Unit,
    private val additionalConfigurator: (@Composable () -> Unit)?,
    private val dirty: Int,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxSize()) {
            // Reading switchingTo.value during composition makes the panel recompose whenever that
            // state changes.
            Header(
                currentScene = entity.scene,
                switchingTo = switchingTo.value,
                onSwitch = headerCallback(switchingTo, state, entity, container),
            )
            Divider()

            // Scrollable body
            Box(Modifier
                .weight(1f)
                .fillMaxWidth()) {
                // The same ScrollState drives both the column and the scrollbar adapter, so the
                // scrollbar thumb follows the content.
                val scroll = rememberScrollState()
                // The 20dp end padding is wider than the 16dp start padding because the scrollbar
                // overlays the right edge: 2dp + 6dp thickness + 2dp = 10dp of it.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(scroll)
                        .padding(
                            start = 16.dp, end = 20.dp, bottom = 12.dp
                        )
                ) {
                    PositionSection(state, errorReporter)
                    RotationSection(state, errorReporter)
                    SizeSection(state, errorReporter)
                    ResolutionSection(
                        state, maxSide, commitResolution, errorReporter,
                    )
                    // The Scene section appears only when a configurator is given, and the dirty
                    // value is passed through to it.
                    if (additionalConfigurator != null) {
                        Section("Scene") {
                            sceneContent(additionalConfigurator, dirty)
                        }
                    }
                }
                VerticalScrollbar(
                    adapter = rememberScrollbarAdapter(scroll),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .padding(horizontal = 2.dp, vertical = 4.dp),
                    style = ScrollbarStyle(
                        minimalHeight = 16.dp,
                        thickness = 6.dp,
                        shape = RoundedCornerShape(3.dp),
                        hoverDurationMillis = 300,
                        unhoverColor = Color.White.copy(alpha = 0.2f),
                        hoverColor = Color.White.copy(alpha = 0.45f),
                    ),
                    reverseLayout = false,
                )
            }

            Divider()
            // The footer callbacks are rebuilt on each composition. Cancel and delete are built
            // from the container alone, while apply and save also use the state and the entity.
            Footer(
                canSave,
                switching,
                cancelAction(container),
                applyAction(state, entity, container),
                saveAction(state, entity, container),
                deleteAction(container),
            )
        }
    }
}
