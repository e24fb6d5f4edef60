/*
 * A flat list of connection reasons with no attached values, covering join and leave, invalid
 * credentials or names, server rejection, token renewal, network changes and duplicate logins.
 */
package com.lanlatix.frame.media.rtc

enum class ConnectionReason {
    CONNECTING,
    JOIN_SUCCESS,
    INTERRUPTED,
    BANNED_BY_SERVER,
    JOIN_FAILED,
    LEAVE_CHANNEL,
    INVALID_APP_ID,
    INVALID_CHANNEL_NAME,
    INVALID_TOKEN,
    TOKEN_EXPIRED,
    REJECTED_BY_SERVER,
    SETTING_PROXY_SERVER,
    RENEW_TOKEN,
    CLIENT_IP_ADDRESS_CHANGED,
    KEEP_ALIVE_TIMEOUT,
    SAME_UID_LOGIN,
    TOO_MANY_BROADCASTERS
}
