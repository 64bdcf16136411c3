package su.selleria.minecraftCompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import su.selleria.minecraftCompose.adapter.MinecraftDispatcher

/**
 * Composable-функция, запускающая корутину внутри LaunchedEffect, использующую [MinecraftDispatcher]
 * для выполнения блока.
 *
 * Ключи (keys) идентифицируют эффект, и он будет перезапущен, если любой из ключей изменится.
 *
 * @param key Ключ для отслеживания.
 * @param block Suspending блок, выполняемый в контексте через [MinecraftDispatcher].
 */
@Composable
fun McLaunchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key) {
    // The block runs as a child of the effect's scope, only its dispatcher is swapped, so a key
    // change or leaving the composition cancels it along with the effect.
    val job = launch(MinecraftDispatcher, block = block)
    // Joining keeps the effect suspended until the block ends, so a restart cancels work still in
    // progress instead of leaving it detached.
    job.join()
}

/**
 * Вариант [McLaunchedEffect] с двумя ключами.
 *
 * @param key1 Первый ключ для отслеживания.
 * @param key2 Второй ключ для отслеживания.
 * @param block Suspending блок, выполняемый в контексте через [MinecraftDispatcher].
 */
@Composable
fun McLaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key1, key2) {
    val job = launch(MinecraftDispatcher, block = block)
    job.join()
}

/**
 * Вариант [McLaunchedEffect] с тремя ключами.
 *
 * @param key1 Первый ключ.
 * @param key2 Второй ключ.
 * @param key3 Третий ключ.
 * @param block Suspending блок, выполняемый в контексте через [MinecraftDispatcher].
 */
@Composable
fun McLaunchedEffect(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(key1, key2, key3) {
    val job = launch(MinecraftDispatcher, block = block)
    job.join()
}

/**
 * Вариант [McLaunchedEffect] с переменным количеством ключей.
 *
 * @param keys Массив ключей для отслеживания изменений.
 * @param block Suspending блок, выполняемый в контексте через [MinecraftDispatcher].
 */
@Composable
fun McLaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = LaunchedEffect(*keys) {
    // Spreading the array passes each element as its own key, so the effect restarts when any
    // element changes, as with the fixed-key variants.
    val job = launch(MinecraftDispatcher, block = block)
    job.join()
}
