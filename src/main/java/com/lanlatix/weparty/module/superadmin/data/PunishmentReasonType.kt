package com.lanlatix.weparty.module.superadmin.data

/**
 * Why a super admin penalises a user or room; type is the value the server takes (a penalty's
 * reason, or a report's reason as text). UN_KNOWN is "none chosen yet".
 */
enum class PunishmentReasonType(val type: Int) {
    UN_KNOWN(0),
    PORN(1),
    MALICIOUS_INSULTS(2),
    SWINDLE(3),
    VIOLENCE_BLOOD_GORE(4),
    ADS(5),
    HARASSMENT(6),
    UNDERAGE(7)
}
