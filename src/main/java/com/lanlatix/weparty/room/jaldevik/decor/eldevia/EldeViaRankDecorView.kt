/*
 * Places an EldeViaRankView over the avatar decor and forwards rank values to it through withView.
 */
package com.lanlatix.weparty.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.view.EldeViaRankView

class EldeViaRankDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<EldeViaRankView>(
    id = R.id.id_mic_seat_mic_grab_rank,
    dynamicLayers = dynamicLayers
), RankDecor {
    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // The strip is the full slot width and half its height, bottom-aligned to the avatar
        // decor. With slot 120, a 120 by 60 strip covers the lower half of the slot-tall avatar.
        // These constraints depend on the avatar decor with that id being laid out in the same
        // parent.
        return ConstraintLayout.LayoutParams(slot, (slot * 0.5f).toInt()).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
        }
    }

    override fun createView(context: Context): EldeViaRankView {
        return EldeViaRankView(context)
    }

    override fun setRank(rank: Long?) {
        withView { it.setRank(rank) }
    }
}
