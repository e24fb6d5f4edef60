/*
 * Reacts to a loaded chat message list by computing two flags and passing them to
 * ZalriRelModule.checkProtect, which then calls back into the activity's onZalriRelResult.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import app.message.model.ChatMessageList
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.zalrirel.ZalriRelModule

internal class ChatMessageListObserver(
    private val activity: SessionDetailActivity
) : (Result2<ChatMessageList>) -> Unit {

    override fun invoke(result: Result2<ChatMessageList>) {
        // A level of 30 or more allows secret sending; when there is no current user info the
        // level counts as 0, so the flag is false.
        val canSendSecret = (ProfileModule.currentUserInfo?.level ?: 0) >= 30
        // True when the session peer has sent at least one message with displayable content
        val hasMessage = (result as? Result2.Success<ChatMessageList>)?.data?.messages?.firstOrNull { message -> message.senderUid == activity.sessionId && !MessageModule.formatMessageContent(message).isNullOrEmpty() } != null
        ZalriRelModule.checkProtect(canSendSecret, activity.sessionId, hasMessage, true) { activity.onZalriRelResult() }
    }
}
