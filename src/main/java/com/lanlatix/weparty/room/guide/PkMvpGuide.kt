package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import guidebase.BaseGuide
import guidebuilder.GuideHost
import guidebuilder.GuidePage
import guidebuilder.GuideSpec
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.util.resource.ResourceUtil

object PkMvpGuide : BaseGuide() {

    override fun guideTypeKey(): String = "room_guide_type_pk_mvp_mic"

    override fun isPersistent(): Boolean = false

    override fun createGuide(): GuideSpec {
        return GuideHost.from(context)
            .add(
                GuidePage().withLabel("label_room_guide_type_pk_mvp_mic")
                    .configure(
                        tag = R.string.tag_room_pk_mvp_mic,
                        spec = PkMvpGuideArrowAdjuster(R.layout.layout_pk_mvp_guide),
                        showMask = false
                    )
                    .setTouchable(true)
                    .setBlockOutside(true)
                    .setCancelable(false)
                    .setPriority(0)
                    .setShowOnce(true)
            ).build()
    }

    /**
     * This is used as a horizontal nudge when the bubble would cross a screen edge: plus 12dp at
     * the left edge, minus 12dp at the right.
     */
    private val offsetY = DensityUtil.dp2px(12.0f)

    private val arrowWidth = ResourceUtil.getDimension2(R.dimen.room_pk_mvp_bubble_arrow_width)

    // 由外部设置，用于计算箭头的起始边距
    var pointerOffset = 0
    /**
     * Repositions the bubble and its arrow so the arrow keeps pointing at the target while the
     * bubble stays on screen.
     */
    class PkMvpGuideArrowAdjuster(layoutId: Int) : GuideView(layoutId, Gravity.TOP or Gravity.CENTER, touchIntercept = true) {
        override fun adjustOffset(relative: View, margin: MarginInfo, out: Offset) {
            val arrow = relative.findViewById<View>(R.id.iv_arrow)
            val arrowParams = (arrow.layoutParams as ViewGroup.MarginLayoutParams)
            // The arrow margin is set before super runs, and pointerOffset must already be set by
            // the caller.
            when {
                margin.left < 0 -> {
                    out.start = offsetY
                    arrowParams.marginStart = pointerOffset / 2
                }
                // Example: width 200, pointerOffset 40, arrowWidth 16 gives marginStart 200 - 20 -
                // 16 = 164.
                margin.left + relative.width > DensityUtil.getScreenWidth() -> {
                    out.start = -offsetY
                    arrowParams.marginStart = relative.width - pointerOffset / 2 - arrowWidth.toInt()
                }
                else -> {
                    // Example: width 200, arrowWidth 16 gives a centred marginStart of (200 - 16)
                    // / 2 = 92.
                    arrowParams.marginStart = (relative.width - arrowWidth.toInt()) / 2
                }
            }
            // Assigning the params back makes the margin change take effect in layout.
            arrow.layoutParams = arrowParams

            super.adjustOffset(relative, margin, out)
        }
    }
}
