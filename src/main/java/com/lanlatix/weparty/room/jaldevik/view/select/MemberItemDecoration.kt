package com.lanlatix.weparty.room.jaldevik.view.select

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.util.DensityUtil

/**
 * Space between the avatars of the on-mic member selector's horizontal list: each item but the
 * first keeps 8dp from the one before it (on its left, or its right in a right-to-left layout).
 */
class MemberItemDecoration : RecyclerView.ItemDecoration() {

    private val space = DensityUtil.dpToPx(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = space else outRect.left = space
    }
}
