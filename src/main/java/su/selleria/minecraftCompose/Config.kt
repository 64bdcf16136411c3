/*
 * Declares an empty singleton object; it holds no members or state.
 */
package su.selleria.minecraftCompose

object Config
