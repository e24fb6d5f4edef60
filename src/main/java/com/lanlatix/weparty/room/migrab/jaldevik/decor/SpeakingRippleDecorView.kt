/*
 * Plays a ripple animation around a seat's avatar while its occupant speaks. The ripple starts
 * hidden, initView configures it once, and setSpeaking switches between showRipple and hideRipple.
 */
package com.lanlatix.weparty.room.migrab.jaldevik.decor

import viewutil.hide
import viewutil.show
import lazyutil.lazyFactory
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.ripple.RippleView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.BaseDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingDecor

class SpeakingRippleDecorView(
    val hostContext: Context,
) : BaseDecorView(hostContext), SpeakingDecor {

    override val view: com.lanlatix.frame.commonui.ripple.RippleView by lazyFactory {
        RippleView(hostContext).apply {
            visibility = View.GONE
        }
    }

    override val viewId: Int = R.id.id_mic_seat_speaking_ripple_decor

    override val layoutParams: ConstraintLayout.LayoutParams by lazyFactory {
        // A square twice the item size, centred on the avatar on all four sides. For example, an
        // itemSize of 60 gives 120 x 120, so the ripple reaches beyond the avatar.
        ConstraintLayout.LayoutParams((itemSize * 2f).toInt(), (itemSize * 2f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun setSpeaking(isSpeaking: Boolean) {
        if (isSpeaking) showRipple() else hideRipple()
    }

    override fun initView() {
        // Configured once in initView with a translucent white colour and itemSize / 2 as an
        // integer division, so an itemSize of 61 passes 30.
        view.setRipple(
            AabViewUtil.getColor(com.lanlatix.weparty.R.color.color_33FFFFFF),
            itemSize / 2,
            3,
            0.5f,
            1f
        )
    }

    fun showRipple() {
        // The view is shown before start is called so the animation is visible.
        view.show()
        view.start(null)
    }

    fun hideRipple() {
        // Hides and resets the view on every false call, so repeated setSpeaking(false) calls do
        // the same thing each time.
        view.hide()
        view.reset()
    }
}
