/*
 * Immutable pair of a punishment reason type and its display text, with value equality over both
 * fields. Unlike PunishmentOperation it has no selection flag, so its hash stays fixed.
 */
package punishment

import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType

class PunishmentReason(
    val type : PunishmentReasonType,
    val text : String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PunishmentReason) return false

        if (type != other.type) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines type and text with multiplier 31, keeping hashCode consistent with equals.
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "PunishmentReason(type=$type, text=$text)"
    }
}
