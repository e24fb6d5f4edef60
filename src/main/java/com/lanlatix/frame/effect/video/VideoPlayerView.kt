/*
 * Lets a player view show or hide its controller bar, animated by default.
 */
package com.lanlatix.frame.effect.video

interface VideoPlayerView {
    fun setShowControllerBar(show: Boolean, animate: Boolean = true)
}
