/*
 * Shows a speaking indicator around a mic seat: a drawn circle ripple when rippleUrl is empty,
 * otherwise an SVGA animation. The getters create each child lazily. Each one looks its child up
 * by id and, if the child is absent, clears all children first, so at most one of the two children
 * exists at a time. baseSize, the ratios and config are read only when a child is created, so set
 * them before rippleUrl or startRipple first builds one. Later changes do not resize an existing
 * child. startRipple and stopRipple choose the same branch as the setter and switch visibility
 * together with playback.
 */
package com.lanlatix.weparty.room.jaldevik.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.commonui.imageview.CircleRippleImageView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleConfig
import com.opensource.svgaplayer.WenextSvgaView

class SpeakingRippleView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    var rippleRatio: Float = 1f
    var sVIPRippleRatio: Float = 1f
    /**
     * Setting a non-empty URL loads it into the SVGA child without playing it. A null or empty
     * value only makes sure the ripple child exists, and building it removes any SVGA child.
     */
    var rippleUrl: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                getSvipRippleView().setUrl(value)
            } else {
                getNormalRippleView()
            }
        }

    var baseSize: Int = 0
    var config: SpeakingRippleConfig = SpeakingRippleConfig()



    private fun getNormalRippleView(): CircleRippleImageView {
        var normalRippleView = findViewById<CircleRippleImageView>(R.id.id_mic_seat_speaking_normal_ripple_view)
        if (normalRippleView == null) {
            removeAllViews()
            normalRippleView = CircleRippleImageView(context).apply {
                id = R.id.id_mic_seat_speaking_normal_ripple_view
                setRippleWidth(config.rippleWidth)
                setRippleSpace(config.rippleSpace)
                setRippleSpeed(config.rippleSpeed)
                setInnerBorderWidth(config.innerBorderWidth)
                // Half of the extra size the ripple adds around the base size
                setOuterBorderWidth(((baseSize * rippleRatio).toInt() - baseSize + 2) / 2)
                setRippleEndAlphaDuration(config.rippleEndAlphaDuration)
                setRippleStartAlphaDuration(config.rippleStartAlphaDuration)
            }
            // The child is baseSize scaled by rippleRatio and centred. With baseSize 100 and a
            // ratio of 1.2 it is 120 px square, and its outer border is (120 - 100 + 2) / 2 = 11.
            addView(normalRippleView, LayoutParams((baseSize * rippleRatio).toInt(), (baseSize * rippleRatio).toInt()).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }
        return normalRippleView
    }

    private fun getSvipRippleView(): WenextSvgaView {
        var svipRippleView = findViewById<WenextSvgaView>(R.id.id_mic_seat_speaking_svip_ripple_view)
        if (svipRippleView == null) {
            removeAllViews()
            svipRippleView = WenextSvgaView(context).apply {
                id = R.id.id_mic_seat_speaking_svip_ripple_view
                // Playback waits for startRipple, so setting rippleUrl alone shows no motion.
                isAutoPlay = false
            }
            addView(svipRippleView, LayoutParams((baseSize * sVIPRippleRatio).toInt(), (baseSize * sVIPRippleRatio).toInt()).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            })
        }
        return svipRippleView
    }

    fun startRipple() {
        if (rippleUrl.isNullOrEmpty()) {
            val rippleView = getNormalRippleView()
            rippleView.setVisible()
            rippleView.startRipple()
        } else {
            val svipRippleView = getSvipRippleView()
            svipRippleView.setVisible()
            svipRippleView.startAnimation()
        }
    }

    fun stopRipple() {
        if (rippleUrl.isNullOrEmpty()) {
            val rippleView = getNormalRippleView()
            rippleView.stopRipple()
            rippleView.setGone()
        } else {
            val svipRippleView = getSvipRippleView()
            svipRippleView.stopAnimation()
            svipRippleView.setGone()
        }
    }
}
