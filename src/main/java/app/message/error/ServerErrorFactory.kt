/*
 * Maps a server error code to a typed message error, falling back to a generic ServerError that
 * carries the code and message.
 */
package app.message.error

import app.common.data.ServerError
import com.lanlatix.weparty.message.constant.MessageNoMoreNewError
import com.lanlatix.weparty.message.constant.MessageNoPermissionError
import com.lanlatix.weparty.message.constant.MessageUnFollowYouLimitError
import com.lanlatix.weparty.module.network.data.ServerCode

fun createError(code: Int, msg: String): ServerError {
    // The typed errors are built without msg; both unfollow codes produce
    // MessageUnFollowYouLimitError.
    return when (code) {
        ServerCode.MESSAGE_UN_FOLLOW_YOU_LIMIT_SEND.code -> MessageUnFollowYouLimitError()
        ServerCode.MESSAGE_UN_FOLLOW_YOU_CAN_SEND.code -> MessageUnFollowYouLimitError()
        ServerCode.MESSAGE_NO_MORE_NEW.code -> MessageNoMoreNewError()
        ServerCode.NO_PERMISSION.code -> MessageNoPermissionError()
        else -> ServerError(message = msg, code = code)
    }
}
