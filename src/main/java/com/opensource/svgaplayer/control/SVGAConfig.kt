package com.opensource.svgaplayer.control

import com.opensource.svgaplayer.executor.ExecutorProvider

/**
 * The player's settings, handed to [SVGAManager.init] once at the app's start.
 *
 * @param isDebug whether the player logs its debug lines
 * @param checkerConfig the compliance checker's switches
 * @param isQuickRecycled whether views drop their animation when hidden, unless a view says otherwise
 * @param isVisibilityCallbackEnabled whether view holders follow their view's visibility
 * @param scale the divisor of a request's sample size (the view width)
 * @param executorProvider the host's own thread pools; null lets the player build its own
 */
class SVGAConfig(
    val isDebug: Boolean = false,
    val checkerConfig: SVGACheckerConfig = SVGACheckerConfig(),
    val isQuickRecycled: Boolean = true,
    val isVisibilityCallbackEnabled: Boolean = true,
    val scale: Float = 1f,
    val executorProvider: ExecutorProvider? = null
)

/**
 * The compliance checker's switches: checking at all, and the check dialog on a long click.
 */
class SVGACheckerConfig(
    private val checkEnabled: Boolean = false,
    private val longClickCheckEnabled: Boolean = false
) {
    fun isCheckEnabled(): Boolean = checkEnabled

    fun isLongClickCheckEnabled(): Boolean = longClickCheckEnabled
}
