/*
 * Maps each chat message type string to the content class that holds its fields. ContentParser
 * reads a message's "type" value and looks it up here. It then decodes the message into the
 * matching class. Lookup ignores case and falls back to UNKNOWN, so a type string not listed still
 * yields a class.
 */
package com.lanlatix.weparty.module.room.chat.data

import app.chat.message.BanUserByReportedContent
import app.chat.message.EmotionMsgContent
import app.chat.message.EmotionResultContent
import app.chat.message.EnterNotificationMsgContent
import app.chat.message.GiftTreasureSendMsgContent
import app.chat.message.GrabGiftTreasureContent
import app.chat.message.GrabRedPacketMsgContent
import app.chat.message.BrileLioGetRewardMsgContent
import app.chat.message.BrileLioStatusMsgContent
import app.chat.message.GuessGameContent
import app.chat.message.ImageMessageContent
import app.chat.message.InvitedBellMsgContent
import app.chat.message.LuckyGameRoomInitMsgContent
import app.chat.message.LuckyGameRoomTopWinnerMsgContent
import app.chat.message.BelriLorRewardMsgContent
import app.chat.message.MyActivityMsgContent
import app.chat.message.NewUserGiftMsgContent
import app.chat.message.QuickMsgContent
import app.chat.message.RewardMsgContent
import app.chat.message.RouletteMsgContent
import app.chat.message.SendGiftMsgContent
import app.chat.message.SendGiftTreasureContent
import app.chat.message.SystemMsgContent
import app.chat.message.TextMsgContent
import app.chat.message.UnknownMsgContent
import com.google.gson.annotations.JsonAdapter
import com.lanlatix.weparty.room.chat.data.MessageTypeParser

/**
 * The enum itself is read and written by MessageTypeParser rather than by Gson's default enum
 * handling.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>?) {
    /**
     * type is the wire value matched against a message's "type" field, and clazz is the class the
     * full content string is parsed into.
     */
    TEXT("text", TextMsgContent::class.java),

    SYSTEM("system", SystemMsgContent::class.java),

    EMOTION_RESULT("emotion_result", EmotionResultContent::class.java),

    ENTER_NOTIFICATION("enter_notification", EnterNotificationMsgContent::class.java),

    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketMsgContent::class.java),

    ROULETTE("roulette", RouletteMsgContent::class.java),

    IMAGE("image", ImageMessageContent::class.java),

    MY_ACTIVITY("activity", MyActivityMsgContent::class.java),

    BAN_USER_BY_REPORTED("ban_user_by_reported", BanUserByReportedContent::class.java),

    SEND_GIFT("send_gift", SendGiftMsgContent::class.java),

    NEW_USER_GIFT("new_user_gift", NewUserGiftMsgContent::class.java),

    REWARD("reward", RewardMsgContent::class.java),

    LUCKY_GIFT_REWARD("lucky_gift_reward", BelriLorRewardMsgContent::class.java),

    GUARD_TREASURE_STATUS("guard_treasure_status", BrileLioStatusMsgContent::class.java),

    GUARD_TREASURE_REWARD("guard_treasure_get_reward", BrileLioGetRewardMsgContent::class.java),

    INVITED_BELL("invited_bell", InvitedBellMsgContent::class.java),

    EMOTION("emotion",EmotionMsgContent::class.java),

    GRAB_GIFT_TREASURE("grab_gift_treasure",GrabGiftTreasureContent::class.java),

    GIFT_TREASURE_SHOW("gift_treasure_show",SendGiftTreasureContent::class.java),

    GIFT_TREASURE_SEND("gift_treasure_send",GiftTreasureSendMsgContent::class.java),

    LUCKY_GAME_ROOM_INIT("lucky_game_room_init",LuckyGameRoomInitMsgContent::class.java),

    LUCKY_GAME_ROOM_TOP_WINNER("lucky_game_room_top_winner",LuckyGameRoomTopWinnerMsgContent::class.java),

    QUICK_MESSAGE("quick", QuickMsgContent::class.java),

    GUESS_MESSAGE("guess_game", GuessGameContent::class.java),

    /**
     * Fallback entry that findByType returns when nothing matches, so unlisted or misspelled types
     * map here instead of failing.
     */
    UNKNOWN("unknown", UnknownMsgContent::class.java);

    companion object {

        /**
         * Scans entries in declaration order with a case-insensitive match: "Send_Gift" finds
         * SEND_GIFT, while "gift" matches nothing and returns UNKNOWN.
         */
        fun findByType(type: String): MessageType {
            return values().find { it.type.equals(type, true) } ?: UNKNOWN
        }

        /**
         * Every listed entry carries a class, so unmatched input gives UnknownMsgContent's class
         * rather than null.
         */
        fun getClassByType(type: String): Class<*>? {
            return findByType(type).clazz
        }
    }
}
