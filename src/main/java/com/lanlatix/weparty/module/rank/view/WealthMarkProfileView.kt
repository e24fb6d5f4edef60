/*
 * Shows only the marks of type 12 from a given list and hides the view when none match.
 * setWealthMarks keeps the filtered marks and draws them at once only if the view already has a
 * size. onSizeChanged stores the new size in mMarkWidth and mMarkHeight, then redraws the kept
 * marks.
 */
package com.lanlatix.weparty.module.rank.view

import activity.setGone
import activity.setInvisible
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.module.rank.data.MarkItem

class WealthMarkProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MarkProfileView(context, attrs, defStyleAttr) {

    private var wealthMarks: List<MarkItem>? = null

    fun setWealthMarks(marks: List<MarkItem>?, invisibleWhenEmpty: Boolean = true) {
        val filtered = marks?.filter { it.type == 12 }
        if (filtered.isNullOrEmpty()) {
            // The caller chooses whether the hidden view still takes up layout space.
            if (invisibleWhenEmpty) setInvisible() else setGone()
            return
        }
        wealthMarks = filtered
        setVisible()
        // Before the first layout the measured size is 0, so drawing waits for onSizeChanged.
        if (measuredWidth > 0 && measuredHeight > 0) {
            setMarks(filtered)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height keeps the previous mark size.
        if (w > 0) {
            mMarkWidth = w
        }
        if (h > 0) {
            mMarkHeight = h
        }
        wealthMarks?.let { setMarks(it) }
    }
}
