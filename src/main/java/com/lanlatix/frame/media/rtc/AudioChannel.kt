/*
 * Mono and stereo channel layouts, each holding its channel count.
 */
package com.lanlatix.frame.media.rtc

enum class AudioChannel(val channel: Int) {
    MONO(1),
    STEREO(2),
    ;

    companion object
}
