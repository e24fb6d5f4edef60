/*
 * A rounded pill shows the room's mic mode. Video rooms get a purple gradient and a short video
 * label, and every other mode gets a blue gradient and a chat label. setDefaultType records the
 * mode and repaints one shared background drawable. The labels and colors come from companion
 * lookups keyed on that mode.
 */
package com.lanlatix.weparty.room.attr.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import app.room.binding.RoomMicModeSwitchViewBinding
import app.util.resource.ResourceUtil

class RoomMicModeSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = RoomMicModeSwitchViewBinding.inflate(LayoutInflater.from(context), this)

    private var animator: ValueAnimator? = null
    /**
     * A single drawable is kept for the text's background, and setDefaultType only swaps its
     * colors.
     */
    private val background = GradientDrawable()

    private var micMode = RoomMicMode.ROOM_MIC_NORMAL

    init {
        background.cornerRadius = DensityUtil.dp(12f).toFloat()
        background.orientation = GradientDrawable.Orientation.TL_BR
        binding.modeText.background = background
        // Places the switch icon at the end side of the text, following the layout direction.
        ViewUtils.setCompoundDrawableEndRtl(binding.modeText, R.drawable.room_type_switch_ic)
    }

    fun setDefaultType(micMode: RoomMicMode) {
        this.micMode = micMode
        // Any animator is cancelled and cleared before the colors are set directly, so no
        // animation state is left pending.
        animator?.cancel()
        animator = null
        background.colors = getColors(micMode)
        binding.modeText.text = getLabel(micMode)
    }

    companion object {
        private fun getLabel(micMode: RoomMicMode): String {
            return if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                ResourceUtil.getString(R.string.room_type_video_short)
            } else {
                ResourceUtil.getString(R.string.room_type_chat_short)
            }
        }

        /**
         * Only ROOM_MIC_VIDEO_ROOM maps to the video gradient. For example, ROOM_MIC_NORMAL falls
         * through to normalColors.
         */
        private fun getColors(micMode: RoomMicMode): IntArray {
            return when (micMode) {
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> videoColors
                else -> normalColors
            }
        }

        /**
         * Each gradient lists a start color and an end color, drawn from top-left to bottom-right.
         */
        private val normalColors = intArrayOf(
            Color.parseColor("#ff7571ef"),
            Color.parseColor("#ff58b9ee")
        )
        private val videoColors = intArrayOf(
            Color.parseColor("#ff8b4eff"),
            Color.parseColor("#fffb83ff")
        )
        private val standbyColors = intArrayOf(
            Color.parseColor("#ff5b5b65"),
            Color.parseColor("#ff90929a")
        )
    }

}
