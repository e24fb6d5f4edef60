/*
 * Shows a vertical column of reward rows, one inflated item per RoomTaskReward with its icon
 * loaded from a URL and its name as text. Optional XML attributes for icon size, text size and
 * vertical gap are read once at construction into pixel fields, where -1 means unset. setRewards
 * applies those fields to every row it builds. Each call discards the previous rows, so it can be
 * called again whenever the list changes.
 */
package com.lanlatix.weparty.roomtask.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.roomtask.export.R
import roomtaskbinding.ItemRewardBinding
import roomtaskdata.RoomTaskReward

class RoomTaskRewardListView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
        : LinearLayout(context, attrs, defStyleAttr) {

    // 图标大小
    private var iconWidth = 0
    // 字体大小
    private var textSize = 0
    // 上下列表项之间的空间
    private var vSpace = 0

    init {
        if (attrs != null) {
            readAttributes(attrs)
        }
        orientation = VERTICAL
    }

    private fun readAttributes(attrs: AttributeSet) {
        if (isInEditMode) return
        val attributes = context.theme.obtainStyledAttributes(attrs,
            R.styleable.RoomTaskRewardListView,0 , 0)
        // getDimensionPixelSize returns the -1 default when the attribute is absent, and
        // setRewards then keeps the item layout's own value.
        iconWidth = attributes.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_icon_width,
            -1
        )
        textSize = attributes.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_text_size, -1)
        vSpace = attributes.getDimensionPixelSize(R.styleable.RoomTaskRewardListView_v_space, -1)
        attributes.recycle()
    }

    fun setRewards(rewards: List<RoomTaskReward>) {
        removeAllViews()
        rewards.forEachIndexed { index, item ->
            val itemBinding = ItemRewardBinding.inflate(LayoutInflater.from(context), null,false)
            itemBinding.ivReward.setImageUrl(item.iconUrl)
            itemBinding.tvReward.text = item.name
            // The row was inflated without a parent, so adding it first gives it default
            // LinearLayout params, which the cast below relies on.
            addView(itemBinding.root)
            // 设置布局参数
            itemBinding.root.layoutParams = (itemBinding.root.layoutParams as LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // With vSpace at 8px and three rewards, rows two and three get an 8px top margin
                // and the first row gets none.
                if (index > 0 && vSpace != -1) { // 除了第一个，其他项上空
                    topMargin = vSpace
                }
            }
            if (iconWidth != -1) {
                itemBinding.ivReward.layoutParams = (itemBinding.ivReward.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = iconWidth
                    width = iconWidth
                }
            }
            if (textSize != -1) {
                // Pixel unit, because the attribute was already converted to pixels when it was
                // read.
                itemBinding.tvReward.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize.toFloat())
            }
        }
    }
}
