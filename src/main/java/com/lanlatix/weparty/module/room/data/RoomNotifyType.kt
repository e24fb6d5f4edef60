/*
 * Maps each room notification kind to the URI string that identifies it. findByUri turns an
 * incoming URI back into its constant. Lookups must go through the uri field, not valueOf, because
 * most constant names differ from their strings. For example, WORLD_CUP_POINTS_REACH_THRESHOLD
 * carries "WORLDCUP_POINTS_REACH_THRESHOLD".
 */
package com.lanlatix.weparty.module.room.data

/**
 * uri is the value matched by findByUri, so each constant's string should stay unique.
 */
enum class RoomNotifyType(val uri: String) {
    SendGift("GIFT_SEND_NOTIFY"),
    SendBackPack("GOODS_SEND_NOTIFY"),
    LuckyFruit("GREEDYO_REWARD_NOTIFY"),
    SendRedPacket("NEW_REDPACKET"),
    InviteReward("INVITE_REWARD_NOTIFY"),
    BriroNix("RAMADAN_GIFT_SEND_NOTIFY"),
    SuperGift("SUPER_GIFT_REWARD_NOTIFY"), // 超级礼物动画
    Slot("SLOT_REWARD_NOTIFY"), // Slot_REWARD_WINLOTTERY
    SlotPro("NEW_SLOT_PRO_REWARD_NOTIFY"),
    NEW_SLOT_REWARD_NOTIFY("NEW_SLOT_REWARD_NOTIFY"), //play
    RTC_CHANGED_NOTIFY("RTC_CHANGED_NOTIFY"), //play
    FAMILY_TOP_ROOM("FAMILY_TOP_ROOM"), // 族长房间开启通知
    FLAG_RAISING("FLAG_RAISING"), // 国旗升起通知
    WORLD_CUP_POINTS_REACH_THRESHOLD("WORLDCUP_POINTS_REACH_THRESHOLD"), //世界杯积分到达阈值
    COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY("COMMON_GLOBAL_NOTIFY"), // 房间全服消息
    GUARD_TREASURE_SUCCESS_NOTIFY("ROOM_BOX_GLOBAL_NOTIFY"), //守护藏宝中奖

    // 房间顶部通知
    DAILY_RECHARGE_REWARD_NOTIFY("URI_USER_DAILY_CHARGE_REWARD_NOTIFY"), // 奖励中奖
    LEVEL_UP_NOTIFY("URI_LEVEL_UP_OTHER_NOTIFY"), // 升级
    BETTING_PK_NOTIFY("SUPER_PK_GLOBAL_NOTIFY"), // Virtual Pk
    TEEN_PATTI_REWARD_NOTIFY("TEEN_PATTI_REWARD_NOTIFY"), // 3C
    GREEDY_PRO_NOTIFY("NEW_GREEDYO_REWARD_NOTIFY"), //贪吃狮中奖
    ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY("URI_USER_ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY"), // 活动中奖
    NEW_GREEDY_PRO_REWARD_NOTIFY("NEW_GREEDYO_PRO_REWARD_NOTIFY"), //老虎机
    GREEDY_BOX_NOTIFY("GREEDY_BOX_REWARD_NOTIFY"), //宝箱
    RUSSIAN_ROULETTE_NOTIFY("RUSSIAN_TURNTABLE_REWARD_NOTIFY"), //轮盘
    TEXAS_COWBOY_NOTIFY("TEXAS_POKER_REWARD_NOTIFY"), //德州
    SVIP_GLOBAL_NOTIFY("URI_SVIP_GLOBAL_NOTIFY"), //svip
    COMMON_LEVEL_CHANGE_NOTIFY("COMMON_LEVEL_CHANGE_NOTIFY"), //等级勋章
    GREEDY_PERSONAL_REWARD_NOTIFY("PERSONAL_LOTTERY_REWARD_NOTIFY"), // 老虎机个人奖池中奖
    ROCKET_CRUSH_NOTIFY("URI_ROCKET_CRUSH_REWARD_NOTIFY"), // 跳一跳
    UEFA_REWARD_NOTIFY("URI_LUCKY_SPORTS_REWARD_NOTIFY"), // uefa中奖
    DRAGON_TIGER_FIGHT_REWARD_NOTIFY("DRAGON_TIGER_FIGHT_REWARD_NOTIFY"), // 龙虎斗中奖
    NEW_LOTTERY_REWARD_NOTIFY("NEW_LOTTERY_REWARD_NOTIFY"), // 抽奖活动中奖消息
    WORLD_BROADCAST_NOTIFY("URI_WORLD_BROADCAST_NOTIFY"), // 中奖全服消息
    GIFT_LOTTERY_BIG_REWARD_NOTIFY("URI_GIFT_LOTTERY_BIG_REWARD_NOTIFY"), // 魔方幸运箱大奖通知
    GIFT_LOTTERY_REWARD_NOTIFY("URI_GIFT_LOTTERY_REWARD_NOTIFY"), // 魔方幸运箱单个中奖通知

    /**
     * This semicolon ends the constant list; Kotlin needs it because the companion object follows.
     */
    ;

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose uri equals the argument,
         * or null. Matching is exact and case-sensitive: "GIFT_SEND_NOTIFY" gives SendGift, while
         * "SendGift" or a null argument gives null because no constant has that uri. If two
         * constants ever shared a uri, the later one would never be returned.
         */
        fun findByUri(uri: String?): RoomNotifyType? {
            return entries.firstOrNull { it.uri == uri }
        }
    }
}
