/*
 * Builds a one-off PK MVP tip that moves the bubble's arrow and horizontal start when the bubble's
 * left margin is negative or its right end passes the screen width. The singleton holds the pixel
 * sizes and the externally set pointerOffset. The nested GuideView reads them inside adjustOffset,
 * so pointerOffset has to be set before the guide is laid out.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.util.resource.ResourceUtil

object PkMvpGuide : ChoiceModel() {

    override fun getGuideType(): String = "room_guide_type_pk_mvp_mic"

    // Not persistent: GuideManager.hide takes it away.
    override fun isDismissible(): Boolean = true

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner())
            .addPage(
                GuidePage().setLabel("label_room_guide_type_pk_mvp_mic")
                    .create(
                        R.string.tag_room_pk_mvp_mic,
                        PkMvpGuideArrowAdjuster(R.layout.layout_pk_mvp_guide),
                    )
                    .setShowMask(false)
                    .setDismissible(false)
                    // Taps outside the highlighted seat are held back while it shows.
                    .apply { outsideTouchable = true }
                    .setCancelable(false)
                    .setPriority(0)
                    .setShowOnce(true)
            ).build()
    }

    private val offsetY = DensityUtil.dp2px(12.0f)

    /**
     * This is converted with toInt() where it is used, so any fractional pixel is dropped.
     */
    private val arrowWidth = ResourceUtil.getDimension2(R.dimen.room_pk_mvp_bubble_arrow_width)

    // 由外部设置，用于计算箭头的起始边距
    var pointerOffset = 0
    class PkMvpGuideArrowAdjuster(layoutId: Int) : GuideView(layoutId, Gravity.TOP or Gravity.CENTER, true) {
        override fun adjustOffset(relative: View, margin: MarginInfo, out: Offset) {
            val arrow = relative.findViewById<View>(R.id.iv_arrow)
            val arrowParams = (arrow.layoutParams as ViewGroup.MarginLayoutParams)
            // A left margin below zero shifts out.start by +12 dp. A right end past the screen
            // width shifts it by -12 dp and measures the arrow from the far end: width 200,
            // pointerOffset 40 and arrow 20 give 160. Otherwise the arrow is centred (width 200
            // and arrow 20 give 90) and out.start is left as is.
            when {
                margin.left < 0 -> {
                    out.start = offsetY
                    arrowParams.marginStart = pointerOffset / 2
                }
                margin.left + relative.width > DensityUtil.getScreenWidth() -> {
                    out.start = -offsetY
                    arrowParams.marginStart = relative.width - pointerOffset / 2 - arrowWidth.toInt()
                }
                else -> {
                    arrowParams.marginStart = (relative.width - arrowWidth.toInt()) / 2
                }
            }
            // Reassigning layoutParams applies the changed margin. super runs only after this and
            // after out.start is set.
            arrow.layoutParams = arrowParams

            super.adjustOffset(relative, margin, out)
        }
    }
}
