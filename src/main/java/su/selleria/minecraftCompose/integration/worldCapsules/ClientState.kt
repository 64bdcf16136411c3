package su.selleria.minecraftCompose.integration.worldCapsules

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import kotlinx.coroutines.launch

import net.minecraftforge.fml.relauncher.Side
import net.minecraftforge.fml.relauncher.SideOnly

import su.selleria.minecraftCompose.adapter.ComposeAdapterBase
import su.selleria.minecraftCompose.adapter.composeRendering

/**
 * Обёртка над [MutableState], запись в которую через [post] идёт в области
 * Compose-рендера, если он поддерживается.
 */
@SideOnly(Side.CLIENT)
class ClientState<T>(initial: T) {
    /**
     * Readers should observe this state; writes go through post so they land in the Compose
     * rendering scope when it exists.
     */
    val state: MutableState<T> = mutableStateOf(initial)

    /**
     * Без поддержки Compose значение записывается сразу, иначе запись
     * выполняется в сопрограмме [composeRendering].
     */
    fun post(value: T) {
        // Without Compose support there is no rendering scope to launch into, so the value is set
        // synchronously.
        if (!ComposeAdapterBase.isSupported()) {
            state.value = value
            return
        }
        // The write is queued as a coroutine, so reading state right after post may still return
        // the old value.
        composeRendering.launch {
            state.value = value
        }
    }
}
