package su.selleria.minecraftCompose.ui.internal

import androidx.compose.runtime.MutableState
import su.selleria.minecraftCompose.scenes.Scene

/**
 * OnClick for a row in the scene dropdown: collapse the menu and ask the host to switch
 * scenes (no-op when scene is already current).
 */
internal class HeaderSceneClick(
	private val scene: Scene, private val current: Scene,
	private val onSelect: (Scene) -> Unit, private val expanded: MutableState<Boolean>,
) : () -> Unit {
	/**
	 * Collapsing comes first so the menu also closes when the chosen scene is already active.
	 */
	override fun invoke() {
		expanded.value = false
		// Scenes are compared by name, not identity, so a distinct instance with the same name
		// counts as current.
		if (scene.name != current.name) onSelect(scene)
	}
}
