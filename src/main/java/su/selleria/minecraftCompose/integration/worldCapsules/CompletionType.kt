package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.util.text.translation.I18n

/**
 * Тип записи в таблице лидеров. [displayName] берётся из локализации по [id].
 */
enum class CompletionType(val id: String) {
    /** Одиночное прохождение. */
    SOLO("solo"),

    /** Прохождение группой. */
    PARTY("party"),

    /** По количеству убийств. */
    KILLS("kills");

    /** Для всех типов, кроме KILLS, результат — время. */
    val isTime: Boolean
        get() = this != KILLS

    /**
     * The localization key is built from id, e.g. KILLS reads
     * "compose.integration.world_capsule.kills".
     */
    val displayName: String
        get() = I18n.func_74838_a("compose.integration.world_capsule.$id")

    companion object {
        // An unknown id falls back to SOLO, so such rows are shown as time results.
        fun byId(id: String): CompletionType = values().firstOrNull { it.id == id } ?: SOLO
    }
}
