/*
 * Returns the floating panel class only in test mode and null otherwise.
 */
package com.lanlatix.weparty.test

import com.lanlatix.frame.debug.floatkit.BaseFloatView2
import com.lanlatix.weparty.debug.isTestMode

object FloatSocketViewProvider {
    fun getViewClass(): Class<out BaseFloatView2>? {
        return if (isTestMode()) FloatSocketView::class.java else null
    }
}
