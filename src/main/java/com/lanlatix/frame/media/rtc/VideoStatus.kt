/*
 * Three plain video states, stopped, playing and loading, with no values.
 */
package com.lanlatix.frame.media.rtc

enum class VideoStatus {
    Stopped,
    Playing,
    Loading
}
