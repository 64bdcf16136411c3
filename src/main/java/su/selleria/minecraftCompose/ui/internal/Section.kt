package su.selleria.minecraftCompose.ui.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Titled block of the configurator body.
 */
@Composable
internal fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Text(title, style = MaterialTheme.typography.subtitle2, modifier = Modifier.padding(bottom = 4.dp))
        content()
    }
}

/**
 * One row of a section: a fixed-width label, then the controls.
 */
@Composable
internal fun LabeledRow(label: String, content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 64dp width makes the controls start at the same x in every row.
        Text(label, Modifier.width(64.dp), style = MaterialTheme.typography.body2)
        content()
    }
}

/**
 * The scene's own configurator, built anew whenever [dirty] changes so that its states read the
 * entity again.
 */
@Composable
internal fun sceneContent(content: @Composable () -> Unit, dirty: Int) {
    // key(dirty) drops all remembered state inside on each change, so states such as
    // mutableEntityData are created again from the entity.
    key(dirty) { content() }
}
