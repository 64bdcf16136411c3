/*
 * Caps IO-pool work at two fewer threads than there are cores, never below one, so eight cores
 * give six.
 */
package su.selleria.minecraftCompose.adapter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val computeThreads: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(
    (Runtime.getRuntime().availableProcessors() - 2).coerceAtLeast(1)
)
