/*
 * Builds the circular avatar image for a mic seat in game matching. Its size is slot by slot, it
 * is centred horizontally, and it is pushed down from the top by a quarter of slot times scale.
 * setAvatarUrl either shows the common default avatar directly or loads the URL with that avatar
 * as a loading placeholder. setVisible2 replaces whatever is shown with either the seat lock icon
 * or defaultResId. Other decors anchor to this view through id_mic_seat_avatar_decor.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.VisibilityDecor
import com.facebook.drawee.generic.RoundingParams
import app.room.notify.RoomJaldeVikSVipEffectConfig

class GameMatchingAvatarDecorView(dynamicLayers: DecorDynamicLayers, private val defaultResId: Int) :
    DecorBaseView<NetworkImageView>(R.id.id_mic_seat_avatar_decor, dynamicLayers),
    AvatarDecor, VisibilityDecor {

    override val enabled: Boolean = true

    /**
     * defaultResId shows until an image arrives, a failed load falls back to the common default
     * avatar, and circle rounding on the hierarchy clips every image it shows.
     */
    override fun createView(context: Context) = NetworkImageView(context).apply {
        setDefaultImageResId(defaultResId)
        setFailureImage(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
        hierarchy.setRoundingParams(RoundingParams.asCircle())
    }

    override fun createLayoutParams() = ConstraintLayout.LayoutParams(slot, slot).apply {
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // The margin grows with both slot and scale, for example slot 200 px and scale 1 give a 50
        // px top margin.
        topMargin = (slot * 0.25f * scale).toInt()
    }

    override fun getAvatarView(): View? = getView()

    override fun setAvatarUrl(url: String) {
        withView {
            // An empty URL sets the resource directly instead of starting a load, so no
            // placeholder or failure image takes part.
            if (url.isEmpty()) {
                it.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            } else {
                // The progress image is set before the load starts so the default avatar stays
                // visible while the URL downloads.
                it.setProgressBarImage(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
                it.setImageUrl(url)
            }
        }
    }

    override fun clearAvatar() {

    }

    override fun setAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {
    }

    override fun setAvatarEmptyResId(resId: Int) {

    }

    override fun setAvatarEmptyUrl(url: String) {
        // super<AvatarDecor> names the interface's implementation explicitly because the class
        // inherits from more than one supertype.
        super<AvatarDecor>.setAvatarEmptyUrl(url)
    }

    override fun setAvatarLockResId(resId: Int) {

    }

    override fun setAvatarLockUrl(url: String) {
        super<AvatarDecor>.setAvatarLockUrl(url)
    }

    override fun setVisible2(lock: Boolean) {
        withView {
            // Clearing the progress image that setAvatarUrl may have set leaves only the chosen
            // resource visible.
            it.setProgressBarImage(null)
            it.setActualImageResource(if (lock) R.drawable.room_jaldevik_seat_lock_ic else defaultResId)
        }
    }
}
