/*
 * Two error categories: a common one and one for channel joining.
 */
package com.lanlatix.frame.media.rtc

enum class RtcErrorPath {
    COMMON,
    JOIN_CHANNEL
}
