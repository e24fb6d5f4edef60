package com.lanlatix.weparty.module.gift.data

/**
 * Width and height of a custom gift's video, in pixels.
 */
data class VideoSize(
    val width: Int,
    val height: Int
)
