/*
 * Holds the chosen punishment reason type, which any holder can read and replace.
 */
package app.superadmin.data

import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType

interface PunishmentReasonHolder {
    var reasonType: PunishmentReasonType
}
