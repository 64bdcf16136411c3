package su.selleria.minecraftCompose.integration

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density

/** Composes [content] off-screen (two frames) and gives the scene to [read]. */
private fun <R> composed(width: Int, height: Int, content: @Composable () -> Unit, read: (ImageComposeScene, org.jetbrains.skia.Image) -> R): R {
    // Density 1 makes one dp one pixel, so 40.dp fills a 40×40 image.
    val scene = ImageComposeScene(width, height, Density(1f), content = content)
    try {
        scene.render(0)
        // The second frame, 16 ms on, shows what the first frame's effects changed.
        return read(scene, scene.render(16_000_000))
    } finally {
        // Closed even when read throws, freeing the scene.
        scene.close()
    }
}

/** Every text the composed [content] shows, in composition order. */
internal fun composedTexts(content: @Composable () -> Unit): List<String> = composed(1200, 1000, content) { scene, _ ->
    scene.roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
        .map { it.text }
}

/** The ARGB pixels of [content] drawn on a [size]×[size] image. */
internal fun composedPixels(size: Int, content: @Composable () -> Unit): IntArray = composed(size, size, content) { _, image ->
    image.toComposeImageBitmap().toPixelMap().buffer
}
