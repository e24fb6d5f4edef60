/*
 * Picks the item view delegate class that renders a chat message, based only on the message's
 * type. A multi-type list adapter can call it for each item to choose which delegate builds that
 * row. Each listed MessageType maps to exactly one class. Any type not listed, including ones
 * added to MessageType later, falls through to EmptyMessageViewBinder, so an unrecognised message
 * still gets a delegate instead of causing an error.
 */
package com.lanlatix.weparty.room.chat

import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewDelegate
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.adapter.BanNoticeAdapter
import com.lanlatix.weparty.room.chat.adapter.ChatEmotionViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatImageViewBinder
import com.lanlatix.weparty.room.chat.adapter.ChatTextMessageBinder
import com.lanlatix.weparty.room.chat.adapter.EmotionResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.EmptyMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.EnterNotificationViewBinder
import com.lanlatix.weparty.room.chat.adapter.GiftTreasureShowMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabGiftTreasureMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.GrabRedPacketResultViewBinder
import com.lanlatix.weparty.room.chat.adapter.BrileLioRewardAdapter
import com.lanlatix.weparty.room.chat.adapter.BrileLioStatusMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.HighlightTextMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.InvitedBellMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.LuckyGameInitAdapter
import com.lanlatix.weparty.room.chat.adapter.LuckyGameRoomTopWinnerMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.BelriLorLotteryAdapter
import com.lanlatix.weparty.room.chat.adapter.NewUserGiftMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.PartyActivityMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.QuickMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.SendGiftMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.TextMessageViewBinder
import com.lanlatix.weparty.room.chat.adapter.TreasureGiftAdapter
import app.chat.message.ChatMessage
import kotlin.reflect.KClass

public object MessageTypeBinderMapper : Function2<Int, ChatMessage, KClass<out ItemViewDelegate<ChatMessage, *>>> {
    /**
     * The position argument is only there to fit the Function2 shape and is never read. Two
     * messages of the same type therefore always map to the same class, wherever they sit in the
     * list.
     */
    override fun invoke(position: Int, data: ChatMessage): KClass<out ItemViewDelegate<ChatMessage, *>> {
        return when (data.type) {
            MessageType.TEXT -> TextMessageViewBinder::class
            // SYSTEM messages use the chat text binder, not the plain text binder used for TEXT
            // above.
            MessageType.SYSTEM -> ChatTextMessageBinder::class
            MessageType.EMOTION_RESULT -> EmotionResultViewBinder::class
            MessageType.ENTER_NOTIFICATION -> EnterNotificationViewBinder::class
            MessageType.GRAB_RED_PACKET_RESULT -> GrabRedPacketResultViewBinder::class
            // ROULETTE messages are rendered by the highlight text binder rather than a
            // roulette-specific class.
            MessageType.ROULETTE -> HighlightTextMessageViewBinder::class
            MessageType.IMAGE -> ChatImageViewBinder::class
            MessageType.MY_ACTIVITY -> PartyActivityMessageViewBinder::class
            // Some targets are named adapters rather than binders. They still have to be
            // ItemViewDelegate subclasses for ChatMessage to satisfy this return type.
            MessageType.BAN_USER_BY_REPORTED -> BanNoticeAdapter::class
            MessageType.SEND_GIFT -> SendGiftMessageViewBinder::class
            MessageType.NEW_USER_GIFT -> NewUserGiftMessageViewBinder::class
            MessageType.LUCKY_GIFT_REWARD -> BelriLorLotteryAdapter::class
            // The two guard treasure types split: the status message goes to a status binder and
            // the reward message to a separate reward adapter.
            MessageType.GUARD_TREASURE_STATUS -> BrileLioStatusMessageViewBinder::class
            MessageType.GUARD_TREASURE_REWARD -> BrileLioRewardAdapter::class
            MessageType.INVITED_BELL -> InvitedBellMessageViewBinder::class
            MessageType.EMOTION -> ChatEmotionViewBinder::class
            // The three gift treasure types, grab, show and send, each get their own class.
            MessageType.GRAB_GIFT_TREASURE -> GrabGiftTreasureMessageViewBinder::class
            MessageType.GIFT_TREASURE_SHOW -> GiftTreasureShowMessageViewBinder::class
            MessageType.GIFT_TREASURE_SEND -> TreasureGiftAdapter::class
            MessageType.QUICK_MESSAGE -> QuickMessageViewBinder::class
            MessageType.LUCKY_GAME_ROOM_INIT -> LuckyGameInitAdapter::class
            // Lucky game init and top-winner messages are handled by separate classes, just as the
            // guard treasure types are.
            MessageType.LUCKY_GAME_ROOM_TOP_WINNER -> LuckyGameRoomTopWinnerMessageViewBinder::class
            else -> EmptyMessageViewBinder::class
        }
    }
}
