/*
 * Shared colours for the tab overlay. The background and tag colours are translucent through alpha
 * values below 255.
 */
package su.selleria.minecraftCompose.integration.betterTab

import androidx.compose.ui.graphics.Color

val bgColor = Color(23, 23, 23, 140)
val bgSecondaryColor = Color(10, 10, 10, 140)
val primaryColor = Color(80, 192, 199)
val dividerColor = Color(146, 64, 14)
val tagBgColor = Color(50, 50, 50, 180)
val textColor = Color.White
