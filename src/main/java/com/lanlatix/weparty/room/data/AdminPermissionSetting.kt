package com.lanlatix.weparty.room.data

/**
〈管理权限设置类型〉
 */
enum class AdminPermissionSetting(val value: Int) {
    /**
     * 禁麦
     */
    FORBIDDEN_MIC(1),

    /**
     * 邀请上麦
     */
    INVITE_MIC(2),

    /**
     * 踢下麦
     */
    KICK_MIC_OFF(3),

    /**
     * 踢出房间
     */
    KICK_ROOM_OUT(4),

    /**
     * 播放音乐
     */
    PLAY_MUSIC(5),

    /**
     * 房间文字设置
     */
    ROOM_TEXT_SETTING(6),

    /**
     * 麦位模式
     */
    MIC_MODE(7),

    /**
     * 清除房间文字
     */
    CLEAR_ROOM_TEXT(8),

    /**
     * 房间类型设置
     */
    ROOM_TYPE_SETTING(9),

    /**
     * 上麦模式
     */
    UP_MIC_MODE(10),

    /**
     * 1v1-pk
     */
    PK_1V1(11),

    /**
     * 麦位pk
     */
    MIC_PK(12),

    /**
     * 团战pk
     */
    GROUP_PK(13),

    /**
     * 游戏pk
     */
    GAME_PK(14),

    /**
     * 幸运数字
     */
    LUCKY_NUMBER(15),

    /**
     * Each value is this permission's numeric code. Codes must stay distinct and unchanged; the
     * next free one after CASUAL_GAME is 18.
     */
    YOUTUBE_VIDEO(16),

    /**
     * 休闲游戏
     */
    CASUAL_GAME(17);
}
