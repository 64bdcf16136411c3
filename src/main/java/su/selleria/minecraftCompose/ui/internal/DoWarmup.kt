package su.selleria.minecraftCompose.ui.internal

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.integration.betterTab.betterTabUi

/**
 * Draws a throwaway better-tab UI 60 times, yielding and waiting 50 ms after each draw, then closes it.
 */
suspend fun doWarmup() {
    // The 1024×1024 size and constraints match, so layout fills the whole surface.
    val composeAdapter = ComposeAdapterBase.create(
        1024, 1024, Density(1f),
        betterTabUi(1, emptyArray(), "~~~"),
        constraints =  Constraints(maxWidth = 1024, maxHeight = 1024)
    )
    // Yields once before the first draw so other coroutines can run after the adapter is created.
    yield()
    // Sixty draws 50 ms apart keep the UI warm for about three seconds before it is closed.
    try {
        repeat(60) {
            composeAdapter.draw()
            yield()
            delay(50)
        }
    } finally {
        // Closed also when drawing throws or the warmup is cancelled.
        composeAdapter.close()
    }
}
