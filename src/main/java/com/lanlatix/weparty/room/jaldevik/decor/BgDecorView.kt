/*
 * Draws the rounded background image behind a mic seat and lets callers swap it by resource id or
 * by URL. The view is built once in createView with default and failure images set, and
 * setBgResource and setBgUrl then change only the actual image through withView.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.facebook.drawee.generic.RoundingParams
import activity.intToFloat

class BgDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<NetworkImageView>(
        R.id.id_mic_seat_bg_decor,
        dynamicLayers
    ), BackgroundDecor {
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Height 0 with top and bottom tied to the parent is a match-constraint height, so the
        // background fills the parent vertically; the width is decorSize times 1.85, for example
        // 100 gives 185.
        val lp = ConstraintLayout.LayoutParams((decorSize * 1.85f).toInt(), 0)
        lp.topToTop = ConstraintSet.PARENT_ID
        lp.bottomToBottom = ConstraintSet.PARENT_ID
        lp.startToStart = ConstraintSet.PARENT_ID
        lp.endToEnd = ConstraintSet.PARENT_ID
        return lp
    }

    override fun createView(context: Context): NetworkImageView {
        val image = NetworkImageView(context)
        // The seat background is used both before anything is set and when a load fails, so the
        // seat never shows blank.
        image.setDefaultImageResId(R.drawable.room_seat_bg)
        image.setFailureImage(R.drawable.room_seat_bg)
        // The corner radius is 10 passed through intToFloat, applied to the image hierarchy so
        // every image shown is rounded.
        image.hierarchy.roundingParams = RoundingParams.fromCornersRadius(10.intToFloat())
        return image
    }

    override fun setBgResource(resId: Int) {
        withView { view -> view.setActualImageResource(resId) }
    }

    override fun setBgUrl(url: String) {
        withView { view ->
            if (url.isEmpty()) {
                view.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            } else {
                // The placeholder is set before setImageUrl so it is in place while the load runs.
                view.setProgressBarImage(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
                view.setImageUrl(url)
            }
        }
    }

    /**
     * Fixed to true, so this background decor reports itself enabled in every case.
     */
    override val enabled: Boolean = true
}
