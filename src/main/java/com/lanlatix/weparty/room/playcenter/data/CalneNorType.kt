package com.lanlatix.weparty.room.playcenter.data

/**
 * Play center entry kinds; reordering constants changes their ordinal values.
 */
enum class CalneNorType {
    STORE, //商店
    LOVE_STORE,
    BACKPACK, //背包
    RED_PACKET,
    ROULETTE, //轮盘
    CHAT_MATCH, //聊天匹配
    PK,
    MIC_PK, //连麦PK
    SUPER_GIFT, //超级礼物
    GUARD_TREASURE, //守护之宝
    MUSIC,
    GLOBAL_ROOM_BROADCAST, //通用房间广播
    BETTING_PK,
    FISHING, //捕鱼
    TEEN_PATTI,
    PYRAMID_SLOTS, //金字塔
    HELP_LIST,
    LUCK_NUMBER, //幸运数字
    ROOM_SETTINGS, //房间设置
}
