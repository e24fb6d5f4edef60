/*
 * Name decor for heart-shaped seats. It places the name under the avatar decor, centered between
 * the parent's edges, with a top gap scaled from baseTopMargin, which defaults to 6.dp.
 */
package com.lanlatix.weparty.room.jaldevik.heartshape

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import activity.dp

/**
 * 心型麦位名称界面。
 */
open class HeartShapeNameDecorView(
    dynamicLayers: DecorDynamicLayers,
    isOwner: Boolean = false,
    baseTopMargin: Int = 6.dp
) : NameDecorView(dynamicLayers, isOwner, baseTopMargin) {

    override fun onViewCreated(view: UserNameTextView) {
        // do nothing.
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // With wrap content, constrainedWidth keeps a long name within its start and end
            // constraints instead of overflowing them.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_avatar_decor
            // Zero is ConstraintLayout's parent id, so start and end pin to the parent and center
            // the name horizontally.
            startToStart = 0
            endToEnd = 0
            // Margin scales with scale, truncated to an int. For example, with baseTopMargin =
            // 6 and scale = 1.5, topMargin = 9.
            topMargin = (scale * baseTopMargin).toInt()
        }
    }
}
