/*
 * Registry of chat message kinds, where each entry pairs the string carried in a message's "type"
 * field with the content class that message's JSON is parsed into. ContentParser uses
 * getClazzByType to choose that class when it reads a message. Lookups ignore case and fall back
 * to UNKNOWN, so a caller always gets a class back.
 */
package com.lanlatix.weparty.room.chat.data

import chatcontent.ActivityContent
import chatcontent.BanUserByReportedContent
import chatcontent.EmotionContent
import chatcontent.EmotionResultContent
import chatcontent.EnterNotificationContent
import chatcontent.GiftTreasureSendContent
import chatcontent.GiftTreasureShowContent
import chatcontent.GrabGiftTreasureContent
import chatcontent.GrabRedPacketResultContent
import chatcontent.GuardTreasureRewardContent
import chatcontent.GuardTreasureStatusContent
import chatcontent.ImageContent
import chatcontent.InvitedBellContent
import chatcontent.LuckyGiftRewardContent
import chatcontent.NewUserGiftContent
import chatcontent.RewardContent
import chatcontent.RouletteContent
import chatcontent.SendGiftContent
import chatcontent.SystemContent
import chatcontent.TextContent
import chatcontent.UnknownContent
import com.google.gson.annotations.JsonAdapter

/**
 * Gson reads and writes this enum through MessageTypeParser instead of its default handling by
 * entry name.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>) {
    // 消息
    TEXT("text", TextContent::class.java),
    // 系统
    SYSTEM("system", SystemContent::class.java),

    // 消息
    // 表情
    EMOTION_RESULT("emotion_result", EmotionResultContent::class.java),
    // 进场提醒
    ENTER_NOTIFICATION("enter_notification", EnterNotificationContent::class.java),
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketResultContent::class.java),

    ROULETTE("roulette", RouletteContent::class.java),
    IMAGE("image", ImageContent::class.java),
    /**
     * The type string here is "activity", not the entry name; fromType matches only on the type
     * string.
     */
    MY_ACTIVITY("activity", ActivityContent::class.java),
    BAN_USER_BY_REPORTED("ban_user_by_reported", BanUserByReportedContent::class.java),

    // 礼物
    // 送礼主消息
    SEND_GIFT("send_gift", SendGiftContent::class.java),
    // 新用户礼物
    NEW_USER_GIFT("new_user_gift", NewUserGiftContent::class.java),

    // Reward
    REWARD("reward", RewardContent::class.java),

    // 幸运礼物通知
    LUCKY_GIFT_REWARD("lucky_gift_reward", LuckyGiftRewardContent::class.java),

    // 守护者宝藏上下架
    GUARD_TREASURE_STATUS("guard_treasure_status", GuardTreasureStatusContent::class.java),
    // 守护者宝藏领取的奖励
    GUARD_TREASURE_REWARD("guard_treasure_get_reward", GuardTreasureRewardContent::class.java),
    // 通知铃铛
    INVITED_BELL("invited_bell", InvitedBellContent::class.java),
    // 弹窗表情
    EMOTION("emotion", EmotionContent::class.java),
    // 礼物宝盒抢包
    GRAB_GIFT_TREASURE("grab_gift_treasure", GrabGiftTreasureContent::class.java),
    // 礼物宝盒展示
    GIFT_TREASURE_SHOW("gift_treasure_show", GiftTreasureShowContent::class.java),
    // 礼物宝盒送礼结果
    GIFT_TREASURE_SEND("gift_treasure_send", GiftTreasureSendContent::class.java),

    /**
     * Fallback that fromType returns for unmatched strings; its own string "unknown" also matches
     * it directly.
     */
    UNKNOWN("unknown", UnknownContent::class.java),
    ;

    companion object {
        /**
         * Scans the entries in declaration order and compares ignoring case: "Send_Gift" returns
         * SEND_GIFT, while "" or "foo" returns UNKNOWN, so the result is never null.
         */
        fun fromType(type: String): MessageType {
            for (value in entries) {
                if (value.type.equals(type, ignoreCase = true)) {
                    return value
                }
            }
            return UNKNOWN
        }

        /**
         * Never null: an unknown type such as "foo" gives UnknownContent::class.java.
         */
        fun getClazzByType(type: String): Class<*> {
            return fromType(type).clazz
        }
    }
}
