package com.lanlatix.weparty.commonui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import app.util.resource.ResourceUtil

/**
 * A clickable stretch of text (a name in a chat row, a link in an agreement) drawn in the given
 * colour resource and without the link underline; the caller says what a click does.
 */
abstract class ClickableColorSpan(@ColorRes private val colorRes: Int) : ClickableSpan() {

    override fun onClick(widget: View) {}

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourceUtil.getColorByRes(colorRes)
        ds.isUnderlineText = false
    }
}
