package su.selleria.minecraftCompose.integration.tableData

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Интерфейс, предоставляющий куску данных определенного вида "размеченную" структуру.
 * @param T тип отображаемых данных
 */
interface TableDataAdapter<T> {
    /**
     * Определяет колонку таблицы
     * @param T тип данных строки таблицы
     */
    interface TableColumn<T> {
        /** Отображаемое имя колонки */
        val name: String
        /** Получить отображаемое текстовое содержимое ячейки таблицы для данной строки */
        fun getCellText(row: T): String
        /** Предпочитаемый размер ячейки в таблице */
        val size: Size
        /** Необязательное собственное содержимое ячейки */
        val cellContent: (@Composable (T) -> Unit)? get() = null
    }

    /**
     * Простейшая реализация колонки таблицы
     * @param name заголовок колонки
     * @param size предпочитаемый размер ячейки в таблице
     * @param textGetter получить текстовое содержимое ячейки колонки
     */
    data class BasicTableColumn<T>(
        override val name: String,
        override val size: Size,
        val textGetter: (T) -> String
    ) : TableColumn<T> {
        /**
         * Always delegates to textGetter, so equal rows give equal text only if the lambda does.
         */
        override fun getCellText(row: T): String = textGetter(row)
    }

    /**
     * Имя источника данных
     */
    val name: String

    /**
     * Определяет доступные колонки клиента данных
     */
    val columns: Array<TableColumn<T>>

    /**
     * Предпочитаемый размер строки
     */
    val rowHeight: Dp
        get() = DEFAULT_ROW_HEIGHT

    /**
     * Предпочитаемый размер ячейки внутри столбца
     */
    sealed class Size {
        /**
         * Declared as an extension on RowScope, so a size can only be applied while laying out a
         * Row; that receiver is what lets FlexWeightSize call weight().
         */
        abstract fun RowScope.use(modifier: Modifier): Modifier
    }

    /**
     * Определяет абсолютный размер ячейки таблицы
     * @param dp абсолютный размер ячейки в dp
     */
    class ConstantSize(private val dp: Double) : Size() {
        /**
         * Fixed width that ignores the row's leftover space; the Double is turned into Dp, so
         * 120.0 gives a 120.dp cell.
         */
        override fun RowScope.use(modifier: Modifier)
            = modifier.width(dp.dp)
    }

    /**
     * Определяет гибкий размер ячейки таблицы по весу внутри строки
     * @param weight гибкий вес ячейки
     * @param fill заполнять ли всю доступную ячейке площадь
     */
    class FlexWeightSize(private val weight: Float, private val fill: Boolean = true) : Size() {
        /**
         * With fill = true the cell takes its whole share of the leftover row width; with false it
         * may be narrower but never wider. Two columns weighted 1f and 3f share the remaining
         * width 1:4 and 3:4.
         */
        override fun RowScope.use(modifier: Modifier)
            = modifier.weight(weight, fill)
    }
}

/**
 * Размер строки таблицы по умолчанию
 */
val DEFAULT_ROW_HEIGHT = 52.dp
