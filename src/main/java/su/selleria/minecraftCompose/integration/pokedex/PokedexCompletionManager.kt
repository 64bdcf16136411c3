package su.selleria.minecraftCompose.integration.pokedex

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/** Global top of Pokédex completion (percent ×100). */
class PokedexCompletionManager : GlobalTopManager("pokedex-completion")

/**
 * Must be assigned before any PokedexCompletionEntity lists its entries, or reading it throws
 * UninitializedPropertyAccessException.
 */
lateinit var pokedexCompletionManager: PokedexCompletionManager
