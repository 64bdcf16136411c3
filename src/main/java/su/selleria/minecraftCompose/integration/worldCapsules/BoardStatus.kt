package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.util.text.translation.I18n

/**
 * Статус таблицы лидеров по числовому коду:
 *  * `0` — загружается;
 *  * `1` — загружена (пустая таблица показывает «нет результатов»);
 *  * `2` — ошибка загрузки.
 */
enum class BoardStatus(val id: Int, private val messageKey: String) {
    /**
     * LOADED uses the "no results" key because its message is shown only when the loaded table is
     * empty.
     */
    LOADING(0, "compose.table.loading"),
    LOADED(1, "compose.table.no_results"),
    ERROR(2, "compose.table.error");

    val emptyMessage: String
        get() = I18n.func_74838_a(messageKey)

    companion object {
        /** Неизвестный код трактуем как ошибку. */
        fun byId(id: Int): BoardStatus = values().firstOrNull { it.id == id } ?: ERROR
    }
}
