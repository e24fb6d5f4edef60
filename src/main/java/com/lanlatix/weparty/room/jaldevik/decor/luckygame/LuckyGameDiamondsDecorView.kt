/*
 * Shows a seat's diamond count for the lucky game as a small pill of text under the avatar decor.
 * The text view is created hidden, and setDiamondsDecorVisibility is what reveals it, resetting
 * the shown count to 0 each time. setDiamonds writes the count as plain decimal text, so 1500
 * becomes "1500".
 */
package com.lanlatix.weparty.room.jaldevik.decor.luckygame

import activity.floatToInt
import activity.intToInt
import activity.toPixelFloatFromInt
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecor

class LuckyGameDiamondsDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<AppCompatTextView>(
    id = R.id.id_mic_seat_diamonds_decor,
    dynamicLayers = dynamicLayers
), DiamondsDecor {

    override fun setDiamonds(diamonds: Long) {
        withView { it.text = diamonds.toString() }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        // Only VISIBLE shows the decor; INVISIBLE, GONE or any other value goes to hideView.
        if (visibility == View.VISIBLE) {
            show()
            // Reset the count whenever the decor becomes visible
            withView {
                setDiamonds(0)
            }
        } else {
            hideView()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Wrap-content size centered under the avatar decor lets the pill grow with the digit
        // count while staying centered on the avatar.
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = 3.intToInt()
        }
    }

    override fun createView(context: Context): AppCompatTextView {
        return AppCompatTextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, 9.toPixelFloatFromInt())
            gravity = Gravity.CENTER
            // Single line with an end ellipsis keeps long counts from wrapping, and the diamond
            // icon sits on the start side, which flips in right-to-left layouts.
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(3.5f.floatToInt(), 1.intToInt(), 3.5f.floatToInt(), 1f.floatToInt())
            compoundDrawablePadding = 1.intToInt()
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.room_jaldevik_diamond_ic, 0, 0, 0)
            setBackgroundResource(R.drawable.bg_lucky_game_room_diamond_decor)
            setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
            visibility = View.GONE
        }
    }
}
