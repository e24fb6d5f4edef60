package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import guidebase.BaseGuide
import guidebuilder.GuideHost
import guidebuilder.GuidePage
import guidebuilder.GuideSpec
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset

object GameOpenGuide : BaseGuide() {

    /**
     * Both values are converted to pixels once, when the object is first initialised, and reused
     * for every show.
     */
    private val offsetX = DensityUtil.dp2px(8.0f)
    private val offsetY = -DensityUtil.dp2px(16.0f)

    override fun guideTypeKey(): String = "room_guide_type_game_open"

    override fun isPersistent(): Boolean = false

    /**
     * The guide is shown only once and closes by itself after 10 seconds (10_000 ms) unless
     * dismissed earlier.
     */
    override fun createGuide(): GuideSpec {
        return GuideHost.from(context)
            .add(
                GuidePage()
                    .withLabel("label_room_guide_game_open")
                    .configure(
                        tag = R.string.tag_room_game,
                        spec = GameOpenGuideOffsetAdjuster(R.layout.layout_game_open_guide),
                        showMask = false
                    )
                    .setCancelable(false)
                    .setPriority(0)
                    .setShowOnce(true)
                    .setAutoDismiss(GuidePage.AutoDismiss(true, 10_000L))
            )
            .build()
    }

    class GameOpenGuideOffsetAdjuster(layoutId: Int) : GuideView(layoutId, Gravity.TOP or Gravity.CENTER, touchIntercept = true) {
        /**
         * The fixed offsets are added to whatever the base class computed, so its positioning
         * still applies.
         */
        override fun adjustOffset(relative: View, margin: MarginInfo, out: Offset) {
            super.adjustOffset(relative, margin, out)
            out.top += offsetX
            out.start += offsetY
        }
    }

}
