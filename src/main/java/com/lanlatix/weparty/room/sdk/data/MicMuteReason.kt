/*
 * Names the reasons a user's microphone can be muted: the user's own choice, a banned seat, the
 * owner, a phone call, leaving or a grab.
 */
package com.lanlatix.weparty.room.sdk.data

enum class MicMuteReason {
    /**
     * 用户主动静音
     */
    USER_INITIATIVE,
    /**
     * 用户麦位被禁
     */
    USER_MIC_OFF,
    /**
     * 房主强制静音某一个用户
     */
    OWNER_SETTING,
    /**
     * 因为接电话静音
     */
    PHONE_CALL,
    /**
     * 离开房间
     */
    LEAVE_ROOM,
    /**
     * 被其他用户抢麦
     */
    MIC_GRAB,
}
