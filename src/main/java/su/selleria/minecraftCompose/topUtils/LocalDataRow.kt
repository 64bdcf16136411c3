/*
 * A named score with a creation time, ordered for ranking.
 */
package su.selleria.minecraftCompose.topUtils

import java.util.Date

open class LocalDataRow(val name: String, val value: Int, val createdAt: Date = Date()) : Comparable<LocalDataRow> {
    /**
     * Higher values sort first. On equal values the later createdAt comes first, then names in
     * ascending order. For example, values 5 and 3 put 5 first.
     */
    override fun compareTo(other: LocalDataRow): Int {
        var dif = value.compareTo(other.value)
        if (dif != 0) return -dif
        dif = other.createdAt.compareTo(createdAt)
        if (dif != 0) return dif
        return name.compareTo(other.name)
    }

    override fun toString(): String {
        return "LocalDataRow(name='$name', value=$value, createdAt=$createdAt)"
    }
}
