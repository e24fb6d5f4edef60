/*
 * Places the wedding avatar decor as a slot-by-slot square, centered horizontally in the parent
 * and pushed down from the parent's top.
 */
package com.lanlatix.weparty.room.jaldevik.decor.wedding

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView

class WeddingAvatarDecorView(dynamicLayers: DecorDynamicLayers): AvatarDecorView(dynamicLayers) {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The offset is a quarter of slot times scale; for example, slot 100 and scale 1.0
            // give a top margin of 25.
            topMargin = (slot * 0.25f * scale).toInt()
        }
    }
}
