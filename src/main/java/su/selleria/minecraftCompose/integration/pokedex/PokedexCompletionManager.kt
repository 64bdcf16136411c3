package su.selleria.minecraftCompose.integration.pokedex

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/** Global top of Pokédex completion (percent ×100). */
class PokedexCompletionManager : GlobalTopManager("pokedex-completion")
