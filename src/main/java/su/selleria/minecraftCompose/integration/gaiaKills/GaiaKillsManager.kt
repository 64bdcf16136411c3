package su.selleria.minecraftCompose.integration.gaiaKills

import su.selleria.minecraftCompose.topUtils.GlobalTopManager

/**
 * This is a shared, reassignable instance, so reassigning it changes what every later reader sees.
 */
var gaiaKillsManager: GaiaKillsManager = GaiaKillsManager()

/** Global top of Gaia kill points. */
class GaiaKillsManager : GlobalTopManager("gaia-kills", GaiaKillsManagerResultFetcher)
