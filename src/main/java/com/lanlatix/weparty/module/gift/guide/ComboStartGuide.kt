/*
 * Defines a one-page guide, keyed by "gift_guide_combo_start", that anchors a non-clickable bubble
 * from the combo-start layout to the view tagged as the combo button. The guide has priority 0 and
 * is shown only once. bindDialog attaches the guide to the gift dialog only when that dialog is a
 * LifecycleOwner. buildGuide then builds on getGuideOwner(), and its condition reads that owner's
 * lifecycle state. ArrowMarginAdjuster shifts the bubble's arrow before handing off to the base
 * offset logic.
 */
package com.lanlatix.weparty.module.gift.guide

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset
import app.common.data.lazyUnsynchronized

object ComboStartGuide : ChoiceModel() {

    /**
     * Computed once, on first read, from 48dp. At density 3 it is 144px, so half of it, 72px,
     * becomes the arrow's start margin when the bubble is clamped.
     */
    val ITEM_WIDTH: Int by lazyUnsynchronized { DensityUtil.dp2px(48f) }

    val BUBBLE_ARROW_WIDTH: Int by lazyUnsynchronized { DensityUtil.dp2px(12f) }

    /** The gift panel's dialog (a ComponentDialog) holds the guide while it is visible. */
    fun bindDialog(dialog: Dialog?) {
        (dialog as? LifecycleOwner)?.let { attach(it) }
    }

    override fun getGuideType(): String {
        return "gift_guide_combo_start"
    }

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner())
            .addPage(
                GuidePage().setLabel("label_gift_guide_combo_start")
                    .create(R.string.tag_gift_combo_btn, ArrowMarginAdjuster(R.layout.gift_layout_combo_start_guide), isClickable = false)
                    .setPriority(0)
                    // Left out while the panel is not resumed.
                    .setCondition { !getGuideOwner().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
                    .setShowOnce(true)
            )
            .build()
    }

    override fun isDismissible(): Boolean {
        return false
    }

    // Moves the bubble arrow so it keeps pointing at the combo button when the bubble is clamped at a screen edge.
    class ArrowMarginAdjuster(@LayoutRes resId: Int) : GuideView(resId, 49, true) {

        override fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
            val ivArrow = relativeView.findViewById<View>(R.id.iv_arrow)
            val layoutParams = ivArrow.layoutParams as ViewGroup.MarginLayoutParams
            // The bubble is pushed past the left edge, so the arrow sits half an item width in
            // from the bubble's start, which is 72px at density 3.
            if (marginInfo.left < 0) {
                layoutParams.marginStart = ITEM_WIDTH.div(2)
            } else if (marginInfo.left + relativeView.width > DensityUtil.getScreenWidth()) {
                layoutParams.marginStart = relativeView.width
                    .minus(ITEM_WIDTH.div(2))
                    .minus(BUBBLE_ARROW_WIDTH)
            } else {
                // Neither edge is crossed, so the arrow is centred. The same 600px bubble gives
                // (600 - 36) / 2 = 282.
                layoutParams.marginStart = (relativeView.width - BUBBLE_ARROW_WIDTH).div(2)
            }
            // Reassigning the params makes the view request a layout with the new margin, which
            // editing the object in place does not do.
            ivArrow.layoutParams = layoutParams
            // The base class still fills outOffset, and this override only adds the arrow margin
            // on top.
            super.adjustOffset(relativeView, marginInfo, outOffset)
        }
    }
}
