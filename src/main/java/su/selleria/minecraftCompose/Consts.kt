/*
 * Size of one pixel in block units: one sixteenth, or 0.0625.
 */
package su.selleria.minecraftCompose

val PIXEL_SIZE = 1.0 / 16.0
