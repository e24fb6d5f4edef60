/*
 * Defines a one-off game-entry tip with no mask, anchored to the view tagged tag_room_game and
 * built as a single page with a fixed type and label. Its nested GuideView subclass shifts the
 * base placement by pixel offsets that the singleton computes once.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import guidebase.ChoiceModel
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset

object GameOpenGuide : ChoiceModel() {

    /**
     * Both offsets are converted to pixels once, when the object is first accessed. offsetY is
     * negative, so adding it lowers out.top by 16 dp.
     */
    private val offsetX = DensityUtil.dp2px(8.0f)
    private val offsetY = -DensityUtil.dp2px(16.0f)

    override fun getGuideType(): String = "room_guide_type_game_open"

    // Not persistent: GuideManager.hide takes it away.
    override fun isDismissible(): Boolean = true

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner())
            .addPage(
                GuidePage()
                    .setLabel("label_room_guide_game_open")
                    .create(
                        R.string.tag_room_game,
                        GameOpenGuideOffsetAdjuster(R.layout.layout_game_open_guide),
                    )
                    .setShowMask(false)
                    .setDismissible(false)
                    .setCancelable(false)
                    .setPriority(0)
                    .setShowOnce(true)
                    .setAutoDismiss(10_000L)
            )
            .build()
    }

    class GameOpenGuideOffsetAdjuster(layoutId: Int) : GuideView(layoutId, Gravity.TOP or Gravity.CENTER, true) {
        /**
         * super runs first, then the fixed shifts are added. At density 2, out.top drops by 32 px
         * and out.start grows by 16 px.
         */
        override fun adjustOffset(relative: View, margin: MarginInfo, out: Offset) {
            super.adjustOffset(relative, margin, out)
            out.top += offsetY
            out.start += offsetX
        }
    }

}
