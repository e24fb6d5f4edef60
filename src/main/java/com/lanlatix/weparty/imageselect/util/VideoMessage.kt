/*
 * Immutable value holding a video file's path, dimensions, bitrate, frame rate, duration and size.
 */
package com.lanlatix.weparty.imageselect.util

data class VideoMessage(
    val path: String,
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val frameRate: Int,
    val duration: Long,
    val fileSize: Long
)
