/*
 * Shows the seat occupant's name in a single ellipsized line under the avatar decor. setName draws
 * the name in white and hands it to GradientUtil, while showEmptySeat shows a dimmed placeholder
 * string. When scale is below 1, the label gets a fixed-height, full-width box and shrinks its
 * text to fit.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import lazyutil.lazyFactory
import viewutil.DensityUtil
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecor
import com.lanlatix.weparty.room.jaldevik.decor.SeatTextDecor
import textstyle.GradientUtil

class NameDecorView(
    val hostContext: Context,
) : BaseDecorView(hostContext), NameDecor, SeatTextDecor {

    override val view by lazyFactory {
        AppCompatTextView(hostContext).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp(10))
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(DensityUtil.dp(2), 0, DensityUtil.dp(2), 0)
            includeFontPadding = false
        }
    }

    override val viewId = R.id.id_mic_seat_name_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazyFactory {
        // Below scale 1, the label fills the parent's width and has height dp(scale * 15), giving
        // the auto-sizing set up in initView a bounded box to fit into. At scale 1 or above, it
        // wraps its content.
        ConstraintLayout.LayoutParams(
            if (scale < 1f) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (scale < 1f) DensityUtil.dp(scale * 15f) else ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            // The gap under the avatar scales too. For example, a scale of 0.5 gives dp(3).
            topMargin = DensityUtil.dp(scale * 6f)
        }
    }

    override fun setName(name: String, gradient: Int) {
        // White is set again on every call because showEmptySeat leaves the text in the dimmed
        // colour.
        view.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
        view.text = name
        GradientUtil.apply(gradient, view)
    }

    override fun showEmptySeat(index: Int?) {
        view.setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_80FFFFFF))
        // Removes any shader left on the paint by an earlier setName, so the placeholder shows in
        // its plain dimmed colour.
        view.paint.setShader(null)
        view.text = AabViewUtil.getString(R.string.room_mic_grab_seat_empty_name)
    }

    override fun initView() {
        if (scale < 1f) {
            // Text may shrink from 10 down to 6 dip in 1 dip steps, a higher minimum than the
            // index badge's 3.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                6,
                10,
                1,
                TypedValue.COMPLEX_UNIT_DIP
            )
        }
    }
}
