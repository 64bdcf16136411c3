/*
 * Suspending entry point that only forwards to doWarmup.
 */
package su.selleria.minecraftCompose

import su.selleria.minecraftCompose.ui.internal.doWarmup

internal suspend fun superlateInitWarmup() {
    doWarmup()
}
