/*
 * Shows an animated ripple around the seat avatar while its user speaks. setSpeaking calls
 * startRipple, which makes the view visible before starting the animation, or stopRipple, which
 * hides the view and then resets it. The ripple's colour and settings are fixed once in
 * onViewCreated, and setRippleUrl does nothing.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.ripple.RippleView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleListener

class SpeakingRippleDecorView(
    dynamicLayers: DecorDynamicLayers
) : DecorBaseView<RippleView>(R.id.id_mic_seat_speaking_ripple_decor, dynamicLayers),
    SpeakingRippleListener {

    private fun startRipple() {
        show()
        withView { it.start(null) }
    }

    private fun stopRipple() {
        hideView()
        withView { it.reset() }
    }

    override fun setSpeaking(speaking: Boolean) {
        if (speaking) {
            startRipple()
        } else {
            stopRipple()
        }
    }

    override fun setRippleUrl(url: String?) {
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The view is a square twice the size of slot, centred on the avatar by tying all four
        // edges to it; slot 60 gives 120 px.
        val size = (slot * 2f).toInt()
        return ConstraintLayout.LayoutParams(size, size).apply {
            val id = R.id.id_mic_seat_avatar_decor
            startToStart = id
            endToEnd = id
            topToTop = id
            bottomToBottom = id
        }
    }

    override fun createView(context: Context): RippleView {
        return RippleView(context)
    }

    override fun onViewCreated(view: RippleView) {
        // Stays hidden until setSpeaking(true) shows it.
        view.isVisible = false
        // The second argument is half of slot, so slot 60 passes 30.
        view.setRipple(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_33FFFFFF), slot / 2f, 3, 0.5f, 1f)
    }
}
