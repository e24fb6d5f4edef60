/*
 * Replaces generic server errors with chat-match specific errors, chosen by server code.
 */
package app.message.error2

import com.lanlatix.weparty.module.message.match.constant.ChatMatchMustSetTags
import com.lanlatix.weparty.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.weparty.module.network.data.ServerCode
import app.common.data.ServerError

/**
 * Only the two match-related codes produce new error instances; any other error is returned as the
 * same object.
 */
fun mapServerError(error: ServerError): ServerError {
    return when (error.serverCode) {
        ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> ChatMatchMustSetTags()
        ServerCode.NO_CHANCE_TO_MATCH.code -> ChatMatchNoChanceToMatch()
        else -> error
    }
}
