/*
 * Extends a local row with the server it belongs to and an optional list of party members.
 */
package su.selleria.minecraftCompose.topUtils

class GlobalDataRow: LocalDataRow {
    val server: String
    val partyMembers: List<String>?

    constructor(name: String, value: Int, server: String, partyMembers: List<String>? = null) : super(name, value) {
        this.server = server
        this.partyMembers = partyMembers
    }
}
