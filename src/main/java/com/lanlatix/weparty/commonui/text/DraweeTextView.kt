package com.lanlatix.weparty.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text view of the chat rows and the marquee titles (AutoMarqueeDraweeTextView): rich text
 * whose spans the callers build (names, @-mentions, gift and emotion images) is set on it as on
 * any AppCompatTextView.
 */
open class DraweeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
