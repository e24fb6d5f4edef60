package com.lanlatix.weparty.module.room.playcenter.data

/**
 * Used as keys for child dots in PlayCenterGroupDot.childrenMap.
 */
enum class CalneNorType {
    // 商店
    STORE,

    // 情侣殿堂
    LOVE_STORE,

    // 背包
    BACKPACK,

    // 语音红包
    RED_PACKET,

    // 转运盘
    ROULETTE,

    // 速配
    CHAT_MATCH,

    // PK
    PK,

    // 麦序PK
    MIC_PK,

    // 超级礼物
    SUPER_GIFT,

    // 守护宝藏
    GUARD_TREASURE,

    // 全站房间广播
    GLOBAL_ROOM_BROADCAST,

    // 一比一PK
    BETTING_PK,

    // 婚礼特权
    WEDDING_PRIVILEGE,

    // 求助榜
    HELP_LIST,

    // 幸运号码
    LUCK_NUMBER,

    // 房间设置
    ROOM_SETTINGS,

    // 房间歌单
    MUSIC,

    // 音效
    SOUND_EFFECT,

    /**
     * Game entries; getCalneNorType() maps a LuckyGameType to one of these to key its dot.
     */
    LUCKY_FRUIT,
    GREEDY_PRO,
    JACKPOT,
    FISHING,
    TEEN_PATTI,
    PYRAMID_SLOTS,
    LUCKY_PRO,
    JACKPOT_SLOT,
    GREEDY_BOX,
    RUSSIAN_ROULETTE,
    TEXAS_COWBOY,
    ROCKET_CRUSH,
    GREEDY_PERSONAL,
    UEFA,
    DRAGON_TIGER_FIGHT,
    FRUIT_PARTY,

    LUDO, // Ludo
    LUDO_TEAM, // Ludo组队
    RALSATRA, // 印度象棋
    UNO, // UNO

    ;

}
