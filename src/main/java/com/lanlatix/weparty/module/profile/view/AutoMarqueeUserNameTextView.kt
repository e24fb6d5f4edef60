package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet

/**
 * A user name (UserNameTextView: note names, VIP colour) on one line that scrolls when it does not
 * fit, as the love house card shows the two partners' names.
 */
class AutoMarqueeUserNameTextView(context: Context, attrs: AttributeSet? = null) : UserNameTextView(context, attrs) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    override fun isFocused(): Boolean = true

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }
}
