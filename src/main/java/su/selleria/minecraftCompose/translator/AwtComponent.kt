/*
 * Creates a single empty anonymous AWT Component held at file level.
 */
package su.selleria.minecraftCompose.translator

import java.awt.Component

@Suppress("unused")
internal val awtComponent = object : Component() {}
