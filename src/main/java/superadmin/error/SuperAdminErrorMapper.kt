/*
 * Replaces server errors carrying the anchor, high-level-user or over-limit punish codes with
 * dedicated super admin error objects; any other error is returned as the same instance.
 */
package superadmin.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishOverLimitError

fun mapError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.PUNISH_ANCHOR.code -> SuperAdminPunishAnchorError()
        ServerCode.PUNISH_HIGH_LEVEL_USER.code -> SuperAdminPunishHighLevelUserError()
        ServerCode.PUNISH_OVER_LIMIT.code -> SuperAdminPunishOverLimitError()
        else -> error
    }
}
