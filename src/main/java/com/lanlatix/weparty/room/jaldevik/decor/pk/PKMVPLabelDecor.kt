/*
 * Shows an MVP label image at the bottom of a seat's PK halo decor when setMvpLabelShown(true) is
 * called and hides it otherwise; the view takes the size of its drawable.
 */
package com.lanlatix.weparty.room.jaldevik.decor.pk

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

class PKMVPLabelDecor(
    dynamicLayers: DecorDynamicLayers
) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_pk_mvp_label_decor, dynamicLayers), PKMVPLabelListener {

    override fun setMvpLabelShown(shown: Boolean) {
        if (shown) {
            show()
            withView {
                it.setImageResource(R.drawable.room_pk_mvp_label)
            }
        } else {
            // Hiding keeps the label drawable; showing sets it again.
            hideView()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Anchored to the PK halo decor's id, centred horizontally and raised by slot times
            // 0.07, truncated, so slot 100 gives a 7 px bottom margin.
            bottomToBottom = R.id.id_mic_seat_pk_halo_decor
            bottomMargin = (slot * 0.07f).toInt()
            endToEnd = R.id.id_mic_seat_pk_halo_decor
            startToStart = R.id.id_mic_seat_pk_halo_decor
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context)
    }
}
