/*
 * Builds and sends a greeting chat message to another user. The target's profile is fetched first,
 * and its name becomes a mention span at the start of the text, followed by a localized greeting.
 * When the target's region has configured gifts, one gift id is picked at random and, if its info
 * loads, attached as sayHiGifts before sendMessage.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import android.text.SpannableStringBuilder
import app.common.data.Result2 as Rlt
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.R
import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import app.chat.message.ChatMessage
import app.chat.message.SayHiMessageData
import app.chat.message.TextMsgContent
import app.span.AtUserDataBindingSpan as AtUserSpan

internal suspend fun ChatMessageViewModel.sayHi(toUid: Long) {
    // A failed profile lookup ends the greeting silently, and nothing is sent.
    val userInfo = (ProfileModule.fetchUserInfo(toUid, false, null) as? Rlt.Success<UserInfo>)?.data ?: return
    val sayHiConfig = sayHiConfig
    val atUserSpan = AtUserSpan(toUid, userInfo.name)
    val sb = SpannableStringBuilder().append(DataBindingSpanHelper.toSpannable(atUserSpan))

    // The config text for the current language is preferred. A missing config or a null text for
    // that language both fall back to the same resource string.
    val str = if (sayHiConfig != null) {
        val language = LocaleManagerHolder.getInstance()?.languageCode()
        sayHiConfig.getContentText(language.orEmpty())
            ?: ResourceUtil.getString(R.string.room_chat_message_say_hi)
    } else {
        ResourceUtil.getString(R.string.room_chat_message_say_hi)
    }

    sb.append(str)
    val msgContent = TextMsgContent(sb.toString())
    val giftIconId = if (!userInfo.region.isNullOrEmpty()) {
        sayHiConfig?.regionGifts?.get(userInfo.region)?.let {
            it.random()
        }
    } else {
        null
    }
    if (giftIconId == null) {
        msgContent.collectSpans(sb)
        val chatMessage = ChatMessage.create(MessageType.TEXT, msgContent)
        sendMessage(chatMessage)
    } else {
        val result = GiftModule.getGiftInfo(giftIconId)
        val giftInfoSuccess = result as? Rlt.Success<GiftInfo>
        val data = giftInfoSuccess?.data
        // If the gift info lookup fails, the message is still sent, just without gift data.
        if (data != null) {
            val spans =
                listOf(SayHiMessageData(toUid, giftIconId, data.iconUrl))
            msgContent.sayHiGifts = spans
        }
        msgContent.collectSpans(sb)
        val chatMessage = ChatMessage.create(MessageType.TEXT, msgContent)
        sendMessage(chatMessage)
    }
}
