/*
 * Draws a default game avatar frame around the seat avatar, and shows it only while the seat's
 * decoration data carries no avatar frame of its own. The image view starts visible with a fixed
 * drawable. It is sized a little larger than the slot and centred on the avatar decor.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorateDataDecor

internal open class GameAvatarFrameDecorView(dynamicLayers: DecorDynamicLayers) :
    DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_game_avatar_frame_decor, dynamicLayers),
    DecorateDataDecor {

    override val enabled: Boolean = true

    /**
     * Null data or any decoration other than AvatarFrameDecor shows the default frame. A real
     * AvatarFrameDecor hides it instead.
     */
    override fun setDecorateData(data: DecorItem?) {
        if (data == null || data !is AvatarFrameDecor) {
            show()
        } else {
            hideView()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(slot, slot).apply {
            startToStart = R.id.id_mic_seat_avatar_decor
            endToEnd = R.id.id_mic_seat_avatar_decor
            topToTop = R.id.id_mic_seat_avatar_decor
            bottomToBottom = R.id.id_mic_seat_avatar_decor
            // The final size is 1.12 times the slot and replaces the slot size passed to the
            // constructor. A slot of 100 gives 112 on each side, and the four edge constraints
            // keep it centred.
            width = (slot * 1.12f).toInt()
            height = (slot * 1.12f).toInt()
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context).apply {
        setImageResource(R.drawable.room_game_avatar_frame_default)
        visibility = View.VISIBLE
    }
}
