/*
 * Turns the child views of the inflated tab layout into tabs, marks one as selected and writes
 * counts into their titles. At construction each child gets a click handler that selects that
 * child and then passes its index to the registered listener. childCount is captured once, so
 * children added later get no handler and the other methods ignore them.
 */
package com.lanlatix.weparty.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.click.setClickListener as onClick
import app.moment.databinding.MomentTabBinding

class MomentDetailTabView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    var binding: MomentTabBinding = MomentTabBinding.inflate(LayoutInflater.from(context), this, true)
    private var tabItemClickListener: OnTabItemClickListener? = null
    /**
     * Number of tab children in binding.view, not of this layout.
     */
    private var childCount = 0

    init {
        initTabs()
    }

    private fun initTabs() {
        childCount = binding.view.childCount
        for (i in 0 until binding.view.childCount) {
            val itemView = binding.view.getChildAt(i)
            itemView.onClick {
                setCurrentItem(i)
                tabItemClickListener?.onTabItemClick(i)
            }
        }
    }

    /**
     * A null count shows "0". Indices at or beyond the tab count are ignored, and the child at a
     * valid index must be a MomentTabItemView or the cast throws.
     */
    fun setCurrentData(i: Int, count: String?) {
        if (i < childCount) {
            val itemView = binding.view.getChildAt(i)
            (itemView as MomentTabItemView).getTitleView().text = (count ?: 0).toString()
        }
    }

    /**
     * Selects only the tab at index and deselects the rest; an out-of-range index deselects every
     * tab.
     */
    fun setCurrentItem(index: Int) {
        for (i in 0 until childCount) {
            val itemView = binding.view.getChildAt(i)
            if (itemView is MomentTabItemView) {
                if (index == i) itemView.select() else itemView.deselect()
            }
        }
    }

    fun setOnTabItemClick(listener: OnTabItemClickListener? = null) {
        tabItemClickListener = listener
    }

    interface OnTabItemClickListener {
        fun onTabItemClick(index: Int)
    }
}
