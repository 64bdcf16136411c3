/*
 * Composable that shows a text field fixed at "1000"; typed edits are dropped.
 */
package su.selleria.minecraftCompose.ui.internal

import androidx.compose.material.TextField
import androidx.compose.runtime.Composable

val debugUi: @Composable () -> Unit = { TextField("1000", onValueChange = { }) }
