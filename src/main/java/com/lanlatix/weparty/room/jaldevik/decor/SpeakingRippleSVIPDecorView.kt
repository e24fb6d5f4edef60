/*
 * Draws an animated ripple around a mic-seat avatar while that seat's user is speaking, using an
 * SVGA animation downloaded from svgaSourceUrl. The image view is built lazily, and building it
 * also starts the URL decode. setSpeaking stores the flag and shows or hides the view. The parse
 * callback reads that flag when decoding finishes, so a speaking state set before the animation
 * was ready still starts playback.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.svga.svgaEffect
import com.lanlatix.frame.util.isActivityDestroyed
import com.lanlatix.weparty.room.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import app.common.data.lazyUnsynchronized as unsafeLazy

class SpeakingRippleSVIPDecorView(
    private val context: Context,
    private val svgaSourceUrl: String
) : BaseDecorView(context), SpeakingDecor {

    private class SvgaParseCallback(
        private val imageView: SVGAImageView,
        private val decorView: SpeakingRippleSVIPDecorView
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Drops the parsed result when the host activity is already destroyed, so no drawable
            // is attached to a dead screen.
            if (imageView.context.isActivityDestroyed()) return

            imageView.setImageDrawable(SVGADrawable(videoItem))

            // Decoding is asynchronous, so setSpeaking(true) may have run before any drawable
            // existed; checking the flag here starts playback once the animation is ready.
            if (decorView.speaking) {
                //播放
                imageView.startAnimation()
            }
        }

        override fun onError() {}
    }

    private var speaking = false

    /**
     * The first read of svgaView (from defaultView or setSpeaking) creates the view and starts the
     * network decode as a side effect.
     */
    private val svgaView by unsafeLazy {
        SVGAImageView(hostContext).apply {
            svgaEffect().decodeFromURL(URL(svgaSourceUrl), SvgaParseCallback(this, this@SpeakingRippleSVIPDecorView))
        }
    }

    override val decorId: Int
        get() = R.id.id_mic_seat_speaking_ripple_decor

    private val layoutParams by unsafeLazy {
        // The square is 1.7 times the seat size and is centred on the avatar by constraining all
        // four edges; for example, seatSize 100 gives a 170 px square.
        val size = (seatSize * 1.7f).toInt()
        ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    val hostContext: Context
        get() = context

    override val decorLayoutParams: ConstraintLayout.LayoutParams
        get() = layoutParams

    override val defaultView: SVGAImageView
        get() = svgaView

    override fun setSpeaking(speaking: Boolean) {
        this.speaking = speaking

        if (speaking) {
            showRipple()
        } else {
            hideRipple()
        }
    }

    fun showRipple() {
        svgaView.visibility = View.VISIBLE
        svgaView.startAnimation()
    }

    fun hideRipple() {
        svgaView.visibility = View.GONE
        svgaView.OooOo()
    }
}
