/*
 * Keeps a single-line text scrolling as an endless marquee without needing real focus. isFocused
 * reports the enable flag, and focus-loss callbacks are dropped, so the scrolling does not stop
 * when focus moves elsewhere. Layout and text direction are fixed from DensityUtil.isRtl when the
 * view is built.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.DensityUtil

class MarqueeTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Read once per instance, so a later change of direction does not affect an existing view.
     */
    private val ltr = !DensityUtil.isRtl()

    private var marqueeEnable = true

    init {
        setFocusable(true)
        setFocusableInTouchMode(true)
        setEllipsize(TextUtils.TruncateAt.MARQUEE)
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1)
        setSingleLine()
    }

    override fun getLayoutDirection(): Int {
        return if (ltr) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
    }

    override fun getTextDirection(): Int {
        return if (ltr) View.TEXT_DIRECTION_LTR else View.TEXT_DIRECTION_RTL
    }

    /**
     * Reporting focus from the flag lets the marquee run while another view holds the real focus.
     */
    override fun isFocused(): Boolean {
        return marqueeEnable
    }

    /**
     * Only focus gains reach the base class; losses are swallowed so they cannot stop the
     * scrolling.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus)
        }
    }

    /**
     * Changes only the flag and leaves the ellipsize mode as it is.
     */
    fun setMarqueeEnable(enable: Boolean) {
        marqueeEnable = enable
    }

    /**
     * When disabled, the given mode replaces MARQUEE; for example, END cuts the text with an
     * ellipsis instead of scrolling it.
     */
    fun setMarqueeEnable(enable: Boolean, ellipsizeWhenDisable: TextUtils.TruncateAt) {
        if (enable) {
            marqueeEnable = true
            setEllipsize(TextUtils.TruncateAt.MARQUEE)
        } else {
            marqueeEnable = false
            setEllipsize(ellipsizeWhenDisable)
        }
    }

}
