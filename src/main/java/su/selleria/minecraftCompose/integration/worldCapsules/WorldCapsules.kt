package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.util.text.translation.I18n

object WorldCapsules {

    /** Retry interval in ticks. */
    const val RETRY_INTERVAL_TICKS: Int = 100 // 5 sec

    /** Maximum number of retries. */
    const val MAX_RETRIES: Int = 5

    /** Maximum name length. */
    const val NAME_LENGTH: Int = 64

    /** Maximum number of party members. */
    const val MAX_PARTY_MEMBERS: Int = 32

    /** All world capsule base map templates; leaderboards exist for each. */
    val templates: List<String> = listOf(
        "barako",
        "ferrous_wroughtnaut",
        "frostmaw",
        "naga",
        "kamina",
        "marko",
        "necr",
        "corsairs",
        "hellflame",
        "lizard",
    )

    /** Translated (localized) name of a base map template. */
    fun templateName(template: String): String =
        I18n.func_74838_a("borealisexpansion.maps.$template")
}

/** Formats a tick count (50 ms per tick) as mm:ss.mmm. */
fun formatTicks(ticks: Int): String {
    // Long keeps the multiply from overflowing. Example: 1234 ticks is 61700 ms, shown as
    // 01:01.700.
    val totalMillis = ticks.toLong() * 50
    val minutes = totalMillis / 60000
    // Seconds wrap at 60; minutes are not capped and may exceed two digits.
    val seconds = totalMillis / 1000 % 60
    val millis = totalMillis % 1000
    return String.format("%02d:%02d.%03d", minutes, seconds, millis)
}
