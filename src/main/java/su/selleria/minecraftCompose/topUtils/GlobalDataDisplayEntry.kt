/*
 * Holds one ranked row ready for display: its place, name, server and value.
 */
package su.selleria.minecraftCompose.topUtils

data class GlobalDataDisplayEntry (val place: Int, val name: String, val server: String, val value: Int)
