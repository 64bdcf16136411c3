/*
 * Identifies one leaderboard by pairing a map template with a completion type. It derives a text
 * id and a localized title from that pair. It writes the pair to a packet buffer as two strings,
 * template first and type id second, and read restores them in that order. The companion lists
 * every template and type pairing.
 */
package su.selleria.minecraftCompose.integration.worldCapsules

import net.minecraft.network.PacketBuffer
import net.minecraft.util.text.translation.I18n

/** Identifies one leaderboard by base map template and completion type. */
data class WorldCapsuleTopKey(val template: String, val completionType: CompletionType) {

    /**
     * For template "naga", this joins the template and the type's id as "map-naga-<id>".
     */
    fun getTopName() =
        "map-$template-${completionType.id}"

    /**
     * Time-based types share one translation key and pass the type's display name into it, while
     * other types each use their own key.
     */
    val displayName: String get() =
        if (completionType.isTime)
            I18n.func_74837_a(
                "compose.integration.world_capsule_top",
                WorldCapsules.templateName(template),
                completionType.displayName
            )
        else
            I18n.func_74837_a(
                "compose.integration.world_capsule_top.${completionType.id}",
                WorldCapsules.templateName(template)
            )

    fun write(buffer: PacketBuffer) {
        buffer.func_180714_a(template)
        buffer.func_180714_a(completionType.id)
    }

    companion object {

        fun read(buffer: PacketBuffer): WorldCapsuleTopKey {
            val template = buffer.func_150789_c(64)
            // Reads must follow write's order, template then id; the two length limits apply only
            // on read.
            val completionType = CompletionType.byId(buffer.func_150789_c(16))
            return WorldCapsuleTopKey(template, completionType)
        }

        /**
         * Ten templates times every completion type, built once when the companion is initialized.
         */
        val all: List<WorldCapsuleTopKey> =
            WorldCapsules.templates.flatMap { template ->
                CompletionType.values().map { WorldCapsuleTopKey(template, it) }
            }
    }
}
