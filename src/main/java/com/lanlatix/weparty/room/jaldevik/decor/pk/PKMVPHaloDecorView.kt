/*
 * Shows the PK MVP halo on a seat and ties it to an onboarding guide. Showing sets the halo
 * background and a string tag on the view, then asks GuideManager for the MVP guide; hiding clears
 * the tag and calls GuideManager's guide-label method with the same guide key.
 */
package com.lanlatix.weparty.room.jaldevik.decor.pk

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import guide.GuideManager
import app.util.resource.ResourceUtil

class PKMVPHaloDecorView(
    dynamicLayers: DecorDynamicLayers
) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_pk_mvp_halo_decor, dynamicLayers),
    PKMVPHaloListener {

    override fun setMvpHaloShown(shown: Boolean) {
        if (shown) {
            show()
            withView {
                it.setBackgroundResource(R.drawable.room_pk_mvp_halo)
                it.tag = ResourceUtil.getString(R.string.tag_room_pk_mvp_mic)
                // Posting defers the guide request to a later main-thread pass, after the show
                // call and the new tag have been applied.
                it.post {
                    GuideManager.showGuide("room_guide_type_pk_mvp_mic")
                }
            }
        } else {
            hideView()
            withView {
                // This runs after hideView, so the view is reached through withView even while
                // hidden.
                it.tag = ""
                GuideManager.showGuideLabel("room_guide_type_pk_mvp_mic", "label_room_guide_type_pk_mvp_mic")
            }
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Same square as the PK halo: slot times 1.29, truncated, and centred on the avatar decor.
        val size = (slot * 1.29f).toInt()
        return ConstraintLayout.LayoutParams(size, size).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
