/*
 * Shows a ripple around the mic-seat avatar while its occupant is speaking. setSpeaking stores the
 * flag, then either shows the view and starts the ripple or stops it and hides the view.
 * setRippleUrl swaps the ripple source and restarts the ripple only when that stored flag is set,
 * so both paths share it. The view is configured in onViewCreated and laid out centred on the
 * avatar decor.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.view.SpeakingRippleView
import kotlin.math.max

class SpeakingRippleDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val config: SpeakingRippleConfig = SpeakingRippleConfig()
) : DecorBaseView<SpeakingRippleView>(R.id.id_mic_seat_speaking_ripple_decor, dynamicLayers), SpeakingRippleListener {

    private var speaking = false

    override fun createView(context: Context) = SpeakingRippleView(context)

    override fun onViewCreated(view: SpeakingRippleView) {
        super.onViewCreated(view)
        view.config = config
        // The ripple is drawn relative to the slot size, at 1.5 times it normally and 1.7 times
        // for SVIP, so the layout box must fit 1.7.
        view.baseSize = slot
        view.rippleRatio = 1.5F
        view.sVIPRippleRatio = 1.7F
    }

    private fun startRipple() {
        show()
        withView { it.startRipple() }
    }

    private fun stopRipple() {
        // The view is touched only when attached, so stopping before any start just hides.
        if (isViewAttached) {
            getView()?.stopRipple()
        }
        hideView()
    }

    override fun setSpeaking(value: Boolean) {
        speaking = value
        if (speaking) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    override fun setRippleUrl(url: String?) {
        changeRipple(url)
    }

    fun changeRipple(url: String?) {
        withView {
            it.rippleUrl = url
            // Restarting makes a new url take effect at once while speaking. When silent, the url
            // is only stored for the next start.
            if (speaking) it.startRipple()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Sized for the larger of the normal and SVIP ripple ratios
        val ratio = max(1.7f, 1.5f)
        // For example, a slot of 100 px gives a 170 by 170 px box centred on the avatar.
        return ConstraintLayout.LayoutParams(((slot * ratio).toInt()), (slot * ratio).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }
}
