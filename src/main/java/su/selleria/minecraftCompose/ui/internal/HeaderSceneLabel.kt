package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import su.selleria.minecraftCompose.scenes.Scene

/**
 * Scene-name label inside the dropdown menu — semi-bold when scene matches the active screen,
 * regular otherwise. Plain body2 size either way.
 */
internal class HeaderSceneLabel(
	private val scene: Scene,
	private val current: Scene,
) {
	/**
	 * Match is by name, so the highlight follows whichever scene carries the current name,
	 * regardless of instance.
	 */
	@Composable
	operator fun RowScope.invoke() = Text(
		text = scene.name.toString(),
		style = MaterialTheme.typography.body2,
		fontWeight = if (scene.name == current.name) FontWeight.SemiBold else FontWeight.Normal,
	)
}
