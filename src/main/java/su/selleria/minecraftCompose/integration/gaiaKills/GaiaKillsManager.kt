package su.selleria.minecraftCompose.integration.gaiaKills

/**
 * This is a shared, reassignable instance, so reassigning it changes what every later reader sees.
 */
var gaiaKillsManager: GaiaKillsManager = GaiaKillsManager()
