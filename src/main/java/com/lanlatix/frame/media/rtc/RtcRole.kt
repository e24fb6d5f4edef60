/*
 * Broadcaster and audience roles, carrying the integer codes 1 and 2.
 */
package com.lanlatix.frame.media.rtc

enum class RtcRole(val role: Int) {
    BROADCASTER(1), // 主播
    AUDIENCE(2)     // 观众
}
