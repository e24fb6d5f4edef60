/*
 * Hides the group chat entry when one scroll step moves more than 20 pixels vertically, and shows
 * it again once scrolling stops.
 */
package com.lanlatix.weparty.family.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.isViewBindingValid
import kotlin.math.abs

class ScrollListener(private val fragment: FamilyDetailFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Scrolling can stop after the view is destroyed, so the binding is checked before
            // use.
            if (!fragment.isViewBindingValid()) return
            fragment.binding.groupChatEntry.visibility = View.VISIBLE
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (!fragment.isViewCreated()) return
        // 滑动就隐藏
        if (abs(dy) > 20) {
            // abs(dy) makes the check work in both directions: dy = -25 hides the entry, while dy
            // = 15 leaves it unchanged.
            fragment.binding.groupChatEntry.visibility = View.INVISIBLE
        }
    }
}
