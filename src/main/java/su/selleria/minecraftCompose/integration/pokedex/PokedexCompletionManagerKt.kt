@file:JvmName("PokedexCompletionManagerKt")

package su.selleria.minecraftCompose.integration.pokedex

/**
 * Must be assigned before any PokedexCompletionEntity lists its entries, or reading it throws
 * UninitializedPropertyAccessException.
 */
lateinit var pokedexCompletionManager: PokedexCompletionManager
