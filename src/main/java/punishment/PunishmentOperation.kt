/*
 * Punishment operation pairing a type with display text, plus a selected flag that defaults to
 * false. equals and hashCode include all three fields, and all of them are var, so toggling
 * selected changes both the equality and the hash of the same instance.
 */
package punishment

import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType

class PunishmentOperation(
    var type : PunishmentOperationType,
    var text : String,
    var selected : Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PunishmentOperation) return false

        if (type != other.type) return false
        if (text != other.text) return false
        // Two operations with the same type and text still differ while only one of them is
        // selected.
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "PunishmentOperation(type=$type, text=$text, selected=$selected)"
    }
}
