/*
 * Shows a vertical list of reward rows, each with an icon loaded from a URL and a description,
 * rebuilt from scratch on every bindRewards call. Optional XML attributes read once at
 * construction can override the icon size, the text size and the gap between rows. Any size left
 * at -1 keeps whatever the row layout defines.
 */
package com.lanlatix.weparty.module.roomtask.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ItemRoomTaskRewardBinding
import app.reward2.RewardItem2
import com.lanlatix.weparty.R

class RoomTaskRewardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The value -1 marks an attribute that was not set. bindRewards checks for it before applying
     * each override.
     */
    private var iconWidth: Int = -1
    private var textSize: Int = -1
    private var verticalSpace: Int = -1

    init {
        attrs?.run { readAttributes(this) }
        orientation = VERTICAL
    }

    /**
     * Calling this removes all existing rows first, so repeated calls never stack up old rows, and
     * an empty list leaves the view empty.
     */
    fun bindRewards(rewards: MutableList<RewardItem2>) {
        this.removeAllViews()
        rewards.forEachIndexed { index, rewardItem2 ->
            val itemBinding =
                ItemRoomTaskRewardBinding.inflate(LayoutInflater.from(context), null, false)

            itemBinding.ivReward.setImageUrl(rewardItem2.iconUrl)
            itemBinding.tvReward.text = rewardItem2.desc
            addView(itemBinding.root)

            itemBinding.root.run {
                // This cast only works because addView has already run on the line above.
                val lp = layoutParams as LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The gap goes only above rows after the first. For example, three rewards with
                // v_space set to 8px give two 8px gaps and no space at the top.
                if (index > 0) {
                    if (verticalSpace != -1) {
                        lp.topMargin = verticalSpace
                    }
                }
                layoutParams = lp
            }
            if (iconWidth != -1) {
                itemBinding.ivReward.run {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.height = iconWidth
                    lp.width = iconWidth
                    layoutParams = lp
                }
            }
            if (textSize != -1) {
                // Pixel units are used because getDimensionPixelSize has already converted the
                // attribute to pixels.
                itemBinding.tvReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        // In the layout editor no attributes are read, so every override stays at -1.
        if (isInEditMode) return
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.RoomTaskRewardListView,
            0,
            0
        ).apply {
            iconWidth =
                getDimensionPixelSize(R.styleable.RoomTaskRewardListView_icon_width, iconWidth)
            textSize = getDimensionPixelSize(R.styleable.RoomTaskRewardListView_text_size, textSize)
            verticalSpace =
                getDimensionPixelSize(R.styleable.RoomTaskRewardListView_v_space, verticalSpace)

            recycle()
        }
    }
}
