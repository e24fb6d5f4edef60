/*
 * Translates chat-related server error codes into dedicated error types, so callers can react to
 * mute, mic-and-admin-only and competitive keyword rejections.
 */
package app.chat.error

import app.common.data.ServerError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.room.chat.data.ChatMuteError
import com.lanlatix.weparty.room.chat.data.ChatOpenForMicAndAdminError
import com.lanlatix.weparty.room.chat.data.MessageContentCompetitiveWordsError

fun mapChatError(error: ServerError): ServerError {
    // Matching uses the numeric server code only, and any unmatched error is returned as the same
    // instance.
    return when (error.serverCode) {
        ServerCode.ROOM_CHAT_MUTE.code -> ChatMuteError()
        ServerCode.ROOM_TEXT_ONLY_OPEN_FOR_ADMIN_AND_MIC_USER.code -> ChatOpenForMicAndAdminError()
        ServerCode.MESSAGE_COMPETITIVE_KEYWORDS.code -> MessageContentCompetitiveWordsError()
        else -> error
    }
}
