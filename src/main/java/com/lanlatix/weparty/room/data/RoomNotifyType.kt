/*
 * Lists the room broadcast kinds and ties each one to the uri string that identifies it. Several
 * constant names differ from their uri, so lookups must compare against uri and not against the
 * constant name.
 */
package com.lanlatix.weparty.room.data

enum class RoomNotifyType(val uri: String) {
    //sendgift广播
    SendGift("GIFT_SEND_NOTIFY"),
    //greedo广播
    LuckyFruit("GREEDYO_REWARD_NOTIFY"),
    //redpacket广播
    SendRedPacket("NEW_REDPACKET"),
    InviteReward("INVITE_REWARD_NOTIFY"),
    //ramadan gift
    BriroNix("RAMADAN_GIFT_SEND_NOTIFY"),
    //Super Gift
    SuperGift("SUPER_GIFT_REWARD_NOTIFY"),
    // slot
    Slot("SLOT_REWARD_NOTIFY"),
    // new slot
    NEW_SLOT_REWARD_NOTIFY("NEW_SLOT_REWARD_NOTIFY"),
    RTC_CHANGED_NOTIFY("RTC_CHANGED_NOTIFY"),
    FAMILY_TOP_ROOM("FAMILY_TOP_ROOM"),
    FLAG_RAISING("FLAG_RAISING"),
    /** 世界杯积分广播*/
    WORLD_CUP_POINTS_REACH_THRESHOLD("WORLDCUP_POINTS_REACH_THRESHOLD"),
    /**
     * 综合广播
     */
    COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY("COMMON_GLOBAL_NOTIFY"),
    /**
     * The name says guard treasure success, but the key is the room box global uri.
     */
    GUARD_TREASURE_SUCCESS_NOTIFY("ROOM_BOX_GLOBAL_NOTIFY"),
    //每日充值奖励赠送广播
    DAILY_RECHARGE_REWARD_NOTIFY("URI_USER_DAILY_CHARGE_REWARD_NOTIFY"),
    /**
     * The uri has a URI_ prefix and an OTHER part that the constant name lacks.
     */
    LEVEL_UP_NOTIFY("URI_LEVEL_UP_OTHER_NOTIFY"),
    //betting pk广播
    BETTING_PK_NOTIFY("SUPER_PK_GLOBAL_NOTIFY"),
    TEEN_PATTI_REWARD_NOTIFY("TEEN_PATTI_REWARD_NOTIFY"),
    // pro greedo
    GREEDY_PRO_NOTIFY("NEW_GREEDYO_REWARD_NOTIFY"),
    //admin lottery 活动奖励
    ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY("URI_USER_ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY"),
        ;
}
