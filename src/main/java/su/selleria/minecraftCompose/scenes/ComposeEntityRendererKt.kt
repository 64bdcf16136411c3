package su.selleria.minecraftCompose.scenes

/**
 * Degrees to radians factor, pi / 180.
 */
const val DEG_TO_RAD = 0.017453292f
