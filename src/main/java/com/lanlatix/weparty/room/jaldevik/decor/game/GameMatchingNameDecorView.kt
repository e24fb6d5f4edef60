/*
 * Supplies the name label shown under a seat avatar in game-matching seats, with a localized
 * waiting text until a name is bound. The text view and its constraint params are created lazily,
 * the first time defaultView and decorLayoutParams are read. bindName replaces the text and passes
 * the style value to setTextStyleLEVELTwo to restyle the same view.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecor
import app.common.data.lazyUnsynchronized as unsafeLazy
import textstyle.setTextStyleLEVELTwo

class GameMatchingNameDecorView(private val context: Context) : BaseDecorView(context), NameDecor {

    private val textView by unsafeLazy {
        AppCompatTextView(hostContext).apply {
            // The size is converted to pixels first and set with COMPLEX_UNIT_PX, so it is not
            // scaled a second time by the font scale.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp(16f).toFloat())
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setPadding(DensityUtil.dp(2f), 0, DensityUtil.dp(2f), 0)
            includeFontPadding = false
            setTextColor(AabViewUtil.getColor(com.lanlatix.weparty.R.color.white))
            text = AabViewUtil.getString(com.lanlatix.weparty.R.string.common_waiting)
        }
    }

    override val decorId: Int
        get() = R.id.id_mic_seat_name_decor

    private val layoutParams by unsafeLazy {
        // The width is 1.66 times the seat size, so the label can be wider than the avatar; for
        // example, seatSize 60 gives 99 px. Longer names are cut with an ellipsis on a single
        // line.
        ConstraintLayout.LayoutParams(
            (seatSize * 1.66f).toInt(),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            // Centred horizontally on the avatar and placed 8 dp below its bottom edge.
            topToBottom = R.id.id_mic_seat_avatar_decor
            topMargin = DensityUtil.dp(8f)
        }
    }

    val hostContext: Context
        get() = context

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    override val defaultView: AppCompatTextView
        get() = textView

    /**
     * The style is applied after the text is set, on the same view instance that defaultView
     * returns.
     */
    override fun bindName(name: String, style: Int) {
        textView.text = name
        setTextStyleLEVELTwo(style, textView)
    }

}
