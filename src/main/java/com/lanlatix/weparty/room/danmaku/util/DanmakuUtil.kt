/*
 * Danmaku helpers: a support check, a maximum width fixed at 80% of the screen width, and a
 * TextView text-width measurement that includes horizontal padding.
 */
package com.lanlatix.weparty.room.danmaku.util

import android.widget.TextView
import com.lanlatix.frame.util.DensityUtil
import app.common.data.lazyUnsynchronized
import level.medal.SvipUtils

fun isDanmakuSupported(): Boolean {
    return SvipUtils.isSvipThreeOrAbove()
}

/**
 * The screen width is read once, on the first access, and the result is reused after that.
 */
private val danmakuMaxWidth = lazyUnsynchronized {
    DensityUtil.screenWidth() * 0.8f
}
fun getDanmakuMaxWidth(): Float {
    return danmakuMaxWidth.value
}

fun TextView.measureTextWidth(text: String?): Float {
    // A null or empty argument falls back to the view's own current text.
    val actualText = if (text.isNullOrEmpty()) {
        this.text.toString()
    } else {
        text
    }
    return paint.measureText(actualText) + paddingLeft + paddingRight
}
