/*
 * Shows a prepare view under the seat avatar only while the seat status is PREPARE, and hides it
 * for every other status. DecorBaseView builds the view from createView and createLayoutParams,
 * and changeStatus then only toggles it. Both sizes come from slot.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.view.EldeViaPrepareView

class EldeViaPrepareDecorView constructor(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<EldeViaPrepareView>(R.id.id_mic_seat_mic_grab_prepare, dynamicLayers),
    EldeViaStatusDecor {

    override fun changeStatus(status: EldeViaSeatStatus) {
        when (status) {
            EldeViaSeatStatus.PREPARE -> show()
            else -> hideView()
        }
    }

    /**
     * The view is 70% of slot wide and 35% tall, truncated by toInt, so slot 100 gives 70 by 35
     * px. Its top and bottom are both tied to the avatar's bottom edge, which centres the view on
     * that edge so that it straddles it.
     */
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            (slot * 0.7f).toInt(),
            (slot * 0.35f).toInt(),
        ).apply {
            val id = R.id.id_mic_seat_avatar_decor
            startToStart = id
            endToEnd = id
            topToBottom = id
            bottomToBottom = id
        }
    }

    override fun createView(context: Context): EldeViaPrepareView {
        return EldeViaPrepareView(context)
    }
}
