/*
 * Builds a single-page guide bubble that points at a mic seat, for a guide type and label given by
 * the caller. The bubble's tip text is chosen from the label. When the bubble would run past the
 * left or right edge of the screen, it is shifted back on screen and its arrow is moved so it
 * still sits over the seat. The caller must set micWidth before the bubble lays out, because the
 * edge cases use it to place the arrow.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import guide.Guide
import guide.GuideBuilder
import guidepage.GuidePage
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import app.common.data.lazyUnsynchronized
import guidebase.ChoiceModel
import app.util.resource.ResourceUtil
import app.guide.layout.GuideView
import app.guide.layout.MarginInfo
import app.guide.layout.Offset

class RoomGameMicGuide(
    private val guideType: String,
    private val guideLabel: String
) : ChoiceModel() {

    override fun getGuideType(): String = guideType

    /**
     * 12dp converted to pixels once, on first use. It is applied as a positive start offset at the
     * left edge and as a negative one at the right edge.
     */
    private val micBubbleHorizontalOffset by lazyUnsynchronized {
        DensityUtil.dp2px(12f)
    }

    private val bubbleArrowWidth by lazyUnsynchronized {
        ResourceUtil.getDimension(R.dimen.room_game_on_mic_guide_arrow_width)
    }

    // 相对的麦位view的宽
    var micWidth: Int = 0

    /**
     * Matches the builder settings below, so the user cannot dismiss or cancel this guide.
     */
    override fun isDismissible(): Boolean = false

    override fun buildGuide(): Guide {
        return GuideBuilder.create(getGuideOwner()).addPage(
            GuidePage().setLabel(guideLabel).create(
                R.string.tag_room_game_on_mic,
                object : GuideView(R.layout.layout_room_game_on_mic_guide, Gravity.TOP or Gravity.CENTER_HORIZONTAL, true) {
                    override fun onInflated(view: View) {
                        super.onInflated(view)
                        val tvTip = view.findViewById<AppCompatTextView>(R.id.tv_tip)
                        // Any label other than the two handled here leaves the tip empty.
                        tvTip.text = when (guideLabel) {
                            "label_room_game_on_mic" ->
                                ResourceUtil.getString(R.string.room_game_on_mic_tip)

                            "label_room_game_invite_on_mic" ->
                                ResourceUtil.getString(R.string.room_game_invite_friend_on_mic_tip)

                            else -> ""
                        }
                    }

                    // Example: bubble width 200, micWidth 60 and arrow width 20. Past the left
                    // edge, the arrow margin is 30. Past the right edge, it is 200 - 30 - 20 =
                    // 150. Otherwise the arrow is centred at (200 - 20) / 2 = 90.
                    override fun adjustOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
                        val arrow = relativeView.findViewById<View>(R.id.iv_arrow)
                        val arrowParams = arrow.layoutParams as ViewGroup.MarginLayoutParams
                        // Shift the bubble back on screen at either edge and keep the arrow over the mic seat
                        if (marginInfo.left < 0) {
                            outOffset.start = micBubbleHorizontalOffset
                            arrowParams.marginStart = micWidth / 2
                        } else if (marginInfo.left + relativeView.width > DensityUtil.getScreenWidth()) {
                            outOffset.start = -micBubbleHorizontalOffset
                            arrowParams.marginStart =
                                relativeView.width - micWidth / 2 - bubbleArrowWidth.toInt()
                        } else {
                            arrowParams.marginStart = (relativeView.width - bubbleArrowWidth.toInt()) / 2
                        }
                        // Setting layoutParams again is what applies the changed margin.
                        arrow.layoutParams = arrowParams
                        // The base adjustment runs only after outOffset.start has been set for the
                        // edge cases.
                        super.adjustOffset(relativeView, marginInfo, outOffset)
                    }
                },
            ).setShowMask(false)
                .setDismissible(false)
                .setCancelable(false)
                .setPriority(0)
                .setShowOnce(true)
        ).build()
    }
}
