@file:JvmName("TableDataAdapterKt")

package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.ui.unit.dp

/**
 * Размер строки таблицы по умолчанию
 */
val DEFAULT_ROW_HEIGHT = 52.dp
