package com.lanlatix.weparty.effect

import app.common.data.AppBaseHolder
import com.lanlatix.weparty.debug.DebugPrefs
import com.opensource.svgaplayer.control.SVGACheckerConfig
import com.opensource.svgaplayer.control.SVGAConfig

/**
 * The SVGA player's settings for the app's start (InitSVGA). The compliance checker and its
 * long-click result follow the debug page's switches, which a release build cannot set (there
 * both stay off, as the debug page says).
 */
fun createSvgaConfig(): SVGAConfig {
    val debugSwitches = !AppBaseHolder.isLogEnabled
    val checkEnabled = debugSwitches && DebugPrefs.enableSvgaChecker
    return SVGAConfig(
        isDebug = AppBaseHolder.isDebug,
        checkerConfig = SVGACheckerConfig(
            checkEnabled = checkEnabled,
            longClickCheckEnabled = checkEnabled && DebugPrefs.enableShowSvgaCheckResult
        )
    )
}
