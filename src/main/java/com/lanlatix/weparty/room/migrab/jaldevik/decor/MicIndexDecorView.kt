/*
 * Draws a small text badge at the top-end corner of the avatar showing either the seat number or
 * an "out" label. updateStatus restyles the badge for each EldeViaSeatStatus. It reuses the last
 * index given to setIndexText so the text can be redrawn when the status changes.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import lazyutil.lazyFactory
import viewutil.DensityUtil
import viewutil.hide
import viewutil.show
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import com.lanlatix.weparty.room.sdk.data.MicIndex

class MicIndexDecorView(
    val hostContext: Context,
) : BaseDecorView(hostContext), MicIndexDecor, EldeViaStatusDecor {

    /**
     * The badge starts GONE and only appears once updateStatus receives a status other than NONE.
     */
    override val view by lazyFactory {
        AppCompatTextView(hostContext).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(10))
            gravity = Gravity.CENTER
            maxLines = 1
            setLines(1)
            includeFontPadding = false
            setPadding(DensityUtil.dp(4), 0, DensityUtil.dp(4), 0)
            setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
            setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
            visibility = View.GONE
        }
    }

    override val viewId = R.id.id_mic_seat_index_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazyFactory {
        // The height scales with scale: a scale of 1 gives dp(15), and 0.8 gives dp(12).
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp(scale * 15f)).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            startToStart = R.id.id_mic_seat_avatar_decor
            // With start and end both constrained to the avatar, a bias of 1 pushes the badge to
            // the end edge. constrainedWidth keeps the wrap_content width from spilling past the
            // avatar's bounds.
            horizontalBias = 1f
            constrainedWidth = true
        }
    }

    /**
     * Holds the last index passed to setIndexText. While it is null, updateStatus changes only
     * visibility and colours, not the text.
     */
    private var micIndex: Int? = null

    /**
     * The index is stored even when isOut is true, so a later non-OUT status can bring the number
     * back.
     */
    override fun setIndexText(index: Int, isOut: Boolean) {
        micIndex = index
        if (isOut) {
            view.text = AabViewUtil.getString(com.lanlatix.weparty.R.string.mic_grab_player_out)
        } else {
            // Seats after the super mic are numbered one lower
            val text = if (index > MicIndex.SUPER_MIC.index) (index - 1).toString() else index.toString()
            view.text = text
        }
    }

    /**
     * Background and text colour are set again on every visible status because the same view
     * switches between the OUT style and the normal style.
     */
    override fun updateStatus(status: EldeViaSeatStatus) {
        when(status) {
            // NONE only hides the badge. The text, background and colour stay as they were until
            // the next visible status.
            EldeViaSeatStatus.NONE -> view.hide()
            EldeViaSeatStatus.OUT -> {
                view.show()
                view.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_out_bg)
                view.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_80000000))
                // Calls setIndexText again with isOut true, which swaps the number for the "out"
                // string.
                micIndex?.let {
                    setIndexText(it, true)
                }
            }
            else -> {
                view.show()
                view.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
                view.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
                micIndex?.let {
                    setIndexText(it, false)
                }
            }
        }
    }

    override fun initView() {
        // Auto-sizing from 3 to 10 dip in steps of 1 applies only when scale is below 1. Otherwise
        // the fixed 10sp size set on the view stays in use.
        if (scale < 1f) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                3,
                10,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }
}
