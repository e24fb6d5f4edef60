/*
 * Lays one cloak image across the full seat width, starting part-way down the avatar. The drawable
 * comes from the constructor, so each instance shows one fixed image.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker

internal class GameCloakDecorView(
    dynamicLayers: DecorDynamicLayers,
    @DrawableRes private val drawableRes: Int
) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_game_cloak_decor, dynamicLayers), DecorMarker {

    override val enabled: Boolean = true

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = R.id.id_mic_seat_avatar_decor
            // The offset is 0.65 of the slot, times scale, truncated to an int. A slot of 100 at
            // scale 1.0 gives 65 px below the avatar's top.
            topMargin = (slot * 0.65f * scale).toInt()
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context).apply {
        setImageResource(drawableRes)
    }
}
