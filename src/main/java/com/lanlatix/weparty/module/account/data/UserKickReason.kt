package com.lanlatix.weparty.module.account.data

/**
 * Why a session ended: the server's kickReason of USER_LOGIN_KICK_NOTIFY, or a local reason
 * (negative, never sent by the server). The login page gets the value as "key_kick_out_reason".
 */
enum class UserKickReason(val value: Long) {
    /** Logged in on another device. */
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1),
    /** The token expired and could not be refreshed. */
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-1),
    /** The account was banned. */
    REASON_LOCAL_KICK_BLOCK(-2)
}
