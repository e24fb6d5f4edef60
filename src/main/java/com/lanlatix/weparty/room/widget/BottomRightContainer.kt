package com.lanlatix.weparty.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * The vertical list of the room's bottom-right banners inside BottomRightExpandableLayout: it tells
 * its callback when banners come and go, and gives the heights the layout collapses to (the first
 * banner) and expands to (all of them).
 */
class BottomRightContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    interface OnChildChangedCallback {
        fun onChildCountChanged(count: Int)
        fun onChildAdded(view: View?)
    }

    private var callback: OnChildChangedCallback? = null

    var isExpanded = true
        private set

    init {
        orientation = VERTICAL
    }

    fun setOnChildChangedCallback(callback: OnChildChangedCallback?) {
        this.callback = callback
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    /** Height of the first banner with its margins, or null when there is none or it is not measured. */
    fun getFirstChildHeight(): Int? {
        val child = getChildAt(0) ?: return null
        val height = heightWithMargins(child)
        return if (height > 0) height else null
    }

    /** Height of all visible banners with their margins and this view's padding. */
    fun getRealHeight(): Int {
        var height = paddingTop + paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) height += heightWithMargins(child)
        }
        return height
    }

    private fun heightWithMargins(child: View): Int {
        if (child.measuredHeight == 0) {
            child.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        val params = child.layoutParams as? MarginLayoutParams
        return child.measuredHeight + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        callback?.onChildAdded(child)
        callback?.onChildCountChanged(childCount)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        callback?.onChildCountChanged(childCount)
    }
}
