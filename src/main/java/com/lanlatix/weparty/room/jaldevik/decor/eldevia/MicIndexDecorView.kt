/*
 * Renders a seat's mic number badge, or an out label, in a single-line text view pinned to the top
 * end of the seat. showMicIndex sets the text and stores the index in currentIndex. changeStatus
 * shows or hides the badge and swaps its background and text colour. It then replays the stored
 * index, so the text matches the new state.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import activity.floatToInt
import activity.intToInt
import activity.toPixelFloatFromInt
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

class MicIndexDecorView constructor(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<AppCompatTextView>(
        R.id.id_mic_seat_index_decor,
        dynamicLayers
    ), MicIndexDecor, EldeViaStatusDecor {

    /**
     * Holds the last index given to showMicIndex and is null until the first call. While it is
     * null, status changes restyle the badge but leave its text as it is.
     */
    private var currentIndex: Int? = null

    override fun showMicIndex(index: Int, isOut: Boolean) {
        currentIndex = index
        if (isOut) {
            // The out label replaces the number entirely, but the index is still stored so a later
            // status change can restore the number.
            withView { it.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.mic_grab_player_out) }
        } else {
            // Seats after the super mic are shown one number lower
            val indexName = if (index > MicIndex.SUPER_MIC.index) "${index - 1}" else "$index"
            withView { it.text = indexName }
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        when (status) {
            EldeViaSeatStatus.NONE -> hideView()
            EldeViaSeatStatus.OUT -> {
                show()
                withView {
                    it.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_out_bg)
                    it.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80000000))
                }
                // Replays the stored index as out, so the text switches to the out label along
                // with the dimmed style.
                currentIndex?.let { showMicIndex(it, true) }
            }
            else -> {
                show()
                withView {
                    it.setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
                    it.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                }
                currentIndex?.let { showMicIndex(it, false) }
            }
        }
    }

    /**
     * The height is 15 times scale, so scale 0.8 gives about 12 px. Start and end are tied to 0,
     * ConstraintLayout's parent id, and horizontalBias 1 pushes the badge to the end edge. Its top
     * lines up with the avatar's top.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            (scale * 15f).floatToInt()
        ).apply {
            topToTop = R.id.id_mic_seat_avatar_decor
            endToEnd = 0
            startToStart = 0
            horizontalBias = 1f
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 10.toPixelFloatFromInt())
            gravity = Gravity.CENTER
            maxLines = 1
            setLines(1)
            includeFontPadding = false
            setPadding(4.intToInt(), 0, 4.intToInt(), 0)
            setBackgroundResource(R.drawable.room_seat_mic_grab_mic_index_bg)
            setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            // The badge starts hidden and appears only once changeStatus receives a status other
            // than NONE.
            isVisible = false
        }
    }

    override fun onViewCreated(view: AppCompatTextView) {
        super.onViewCreated(view)
        // Below full scale, the text may shrink uniformly from 10 down to 3 dp in 1 dp steps to
        // fit the smaller fixed height.
        if (scale < 1f) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(view, 3, 10, 1, 1)
        }
    }
}
