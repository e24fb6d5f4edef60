/*
 * Names the source scenes by numeric code and answers per-scene behaviour questions. The codes
 * skip values, so a constant's ordinal is not its code: MERCHANT_LIST is ordinal 12 but code 15.
 * findByScene turns a possibly null code back into a constant, and each boolean predicate then
 * tests membership in a fixed set of constants.
 */
package com.lanlatix.weparty.module.anchor.data

/**
 * 来源场景
 */
enum class FromScene(val scene:Int) {
    /**
     * 语音房
     */
    IN_ROOM(0),

    /**
     * 聊天匹配
     */
    CHAT_MATCH(1),

    /**
     * 语音匹配
     */
    VOICE_MATCH(2),

    /**
     * 普通im
     */
    COMMON_IM(3),

    /**
     * 好友招呼
     */
    QUICK_SAY_HI(4),

    /**
     * 启动
     */
    STARTUP(5),

    /**
     * 充值
     */
    CHARGE(6),

    HIGH_POTENTIAL_CHAT(7),

    /**
     * 活动im粉丝团通知
     */
    ACTIVITY_IM_NOTIFY_FANS(8),

    /**
     * 主动关注
     */
    INITIATIVE_FOLLOW(9),

    /**
     * 推荐关注
     */
    RECOMMEND_FOLLOW(10),

    /**
     * 主动房间文字
     */
    INITIATIVE_ROOM_TEXT(11),

    /**
     * 商人列表
     */
    MERCHANT_LIST(15),

    LIMIT_TIME(19),

    /**
     * 房间抢麦
     */
    MIC_GRAB(21),

    /**
     * CP墙
     */
    SCENE_CP_WALL(33),

    /**
     * 护航榜
     */
    SCENE_PROTECT_RANK_BOARD(34),

    /**
     * CP提案
     */
    SCENE_CP_PROPOSAL(35),

    /**
     * 家族群聊
     */
    FAMILY_GROUP_CHAT(38),

    /**
     * 房间弹幕
     */
    SCENE_ROOM_DANMAKU(41),

    /**
     * 房间游戏邀请
     */
    ROOM_GAME_INVITE(43),

    /**
     * 用户动态列表
     */
    SCENE_MOMENT_LIST(44),

    /**
     * 用户动态详情
     */
    SCENE_MOMENT_DETAIL(46),

    JOIN_ROOM_MEMBER(47);

    fun canNotShowInRoom(): Boolean {
        return this == COMMON_IM
    }

    fun isNotShowmicOnMembersSelector(): Boolean {
        return this == COMMON_IM || this == SCENE_MOMENT_LIST || this == SCENE_MOMENT_DETAIL
    }

    /**
     * True for five scenes: the protect rank board, the CP wall, common IM and both moment scenes.
     */
    fun isSendPersonalBackpackItem(): Boolean {
        return this == SCENE_PROTECT_RANK_BOARD || this == SCENE_CP_WALL || this == COMMON_IM
                || this == SCENE_MOMENT_LIST || this == SCENE_MOMENT_DETAIL
    }

    fun needHandleMicSeats(): Boolean {
        return this == IN_ROOM
    }

    companion object {
        fun findByScene(value: Int?): FromScene{
            // Null or unknown codes fall back to IN_ROOM, so findByScene(12) returns IN_ROOM, and
            // needHandleMicSeats then answers true for it.
            return values().find { it.scene ==value } ?: IN_ROOM
        }
    }
}
