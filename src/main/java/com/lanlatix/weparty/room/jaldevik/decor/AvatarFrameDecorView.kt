/*
 * Shows or hides the avatar frame of a mic seat from decorate data, drawing it in a square of
 * decorSize centred on the avatar decor. Both layout params and the view come from the factory
 * overrides, and setDecorateData is the only path that changes what the frame shows.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

open class AvatarFrameDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<AvatarFrameView>(R.id.id_mic_seat_avatar_frame_decor, dynamicLayers),
    DecorateDataDecor {
    /**
     * Only an AvatarFrameDecor is drawn; null or any other DecorItem type hides the frame, so a
     * stale frame never stays up after the decor changes.
     */
    override fun setDecorateData(decorItem: DecorItem?) {
        if (decorItem == null) {
            hideView()
        } else {
            if (decorItem is AvatarFrameDecor) {
                show()
                // Show is called first so the view is visible before the decor data is applied to
                // it through withView.
                withView { view -> view.applyDecorData(decorItem) }
            } else {
                hideView()
            }
        }
    }

    /**
     * All four edges are tied to the avatar decor, so the square is centred on the avatar whatever
     * the avatar's own size.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        val lp = ConstraintLayout.LayoutParams(decorSize, decorSize)
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        return lp
    }

    override fun createView(context: Context): AvatarFrameView {
        return AvatarFrameView(context)
    }
}
