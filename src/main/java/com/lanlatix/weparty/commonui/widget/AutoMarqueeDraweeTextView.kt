/*
 * Keeps the text of this DraweeTextView ready to marquee without real focus. The view always
 * reports itself focused and ignores focus losses. Layout and text direction are both forced to
 * LTR when marqueeEnabled is set, and to RTL when DensityUtil.isAppLanguageArOrFaStrictly()
 * returns true.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.text.DraweeTextView

open class AutoMarqueeDraweeTextView : DraweeTextView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val marqueeEnabled: Boolean = !DensityUtil.isAppLanguageArOrFaStrictly()

    /**
     * TextView's marquee checks focus, so reporting it at all times keeps the text eligible to
     * scroll without the view ever holding focus.
     */
    override fun isFocused(): Boolean = true

    override fun getLayoutDirection(): Int {
        return if (!marqueeEnabled) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    override fun getTextDirection(): Int {
        return if (marqueeEnabled) TEXT_DIRECTION_LTR else TEXT_DIRECTION_RTL
    }

    /**
     * Focus losses are swallowed so TextView never sees focus leave; gains still reach it.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    /**
     * The same rule applies at window level: only gains of window focus reach TextView.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }
}
