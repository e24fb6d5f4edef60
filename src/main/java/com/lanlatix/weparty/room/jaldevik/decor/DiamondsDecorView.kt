/*
 * Shows a diamond count as a small single-line label under a mic seat's name, with a diamond icon
 * before the number. The label is created hidden, setDiamondsDecorVisibility shows it and resets
 * the count, and setDiamonds then writes new totals as plain numbers.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import activity.intToInt

class DiamondsDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<AppCompatTextView>(R.id.id_mic_seat_diamonds_decor, dynamicLayers), DiamondsDecor {
    /**
     * The Long is written as its decimal string, for example 1200 shows as "1200", with no
     * grouping or shortening.
     */
    override fun setDiamonds(diamonds: Long) {
        withView { view ->
            view.text = diamonds.toString()
        }
    }

    /**
     * The label wraps its content and is centred horizontally on the avatar, sitting 2dp below the
     * name decor.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.topToBottom = R.id.id_mic_seat_name_decor
        lp.topMargin = DensityUtil.dpToPx(2f)
        return lp
    }

    override fun createView(context: Context): AppCompatTextView {
        val view = AppCompatTextView(context)
        // The size is converted from 9sp to pixels first and then set in pixel units, so it is not
        // scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.spToPx(9f).toFloat())
        view.gravity = Gravity.CENTER
        // Single line with end ellipsis keeps long numbers from wrapping; they are cut off with an
        // ellipsis at the end instead.
        view.ellipsize = TextUtils.TruncateAt.END
        view.isSingleLine = true
        view.setPadding(2.intToInt(), 0, 2.intToInt(), 0)
        view.compoundDrawablePadding = DensityUtil.dpToPx(1f)
        // The diamond icon sits at the start side, so it moves to the right in right-to-left
        // layouts.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.room_jaldevik_diamond_ic,
            0,
            0,
            0,
        )
        view.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_99FFFFFF))
        // Starts GONE, so the label takes no space until setDiamondsDecorVisibility is called with
        // VISIBLE.
        view.visibility = View.GONE
        return view
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        // Only VISIBLE shows the label; INVISIBLE, GONE or any other value hides it.
        if (visibility == View.VISIBLE) {
            show()
            // Showing the label resets it to "0", so a count from an earlier user does not stay on
            // the seat.
            withView { setDiamonds(0) }
        } else {
            hideView()
        }
    }
}
