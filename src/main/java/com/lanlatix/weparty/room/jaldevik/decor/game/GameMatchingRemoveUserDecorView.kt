/*
 * Shows a small remove button on the top-end corner of the avatar decor while the seat is in
 * matching state. Tapping it reports that seat's mic index to the listener. The button is hidden
 * and its click listener removed as soon as matching ends.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import activity.setGone as gone
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.DecorBaseView

class GameMatchingRemoveUserDecorView(dynamicLayers: DecorDynamicLayers, val listener: GameMicIndexListener) :
    DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_game_remove_user_decor, dynamicLayers), GameMatchStateListener {

    /**
     * The click handler captures micIndex from this call, so each new call replaces the index that
     * a tap will report, null included.
     */
    override fun setMatchState(isMatching: Boolean, micIndex: Int?) {
        if (isMatching) {
            show()
            withView { it.setOnClickListener { listener.setMicIndex(micIndex) } }
        } else {
            hideView()
            // Removing the listener stops the hidden button from reporting a stale index.
            withView { it.setOnClickListener(null) }
        }
    }

    override fun createView(context: Context) = AppCompatImageView(context).apply {
        setImageResource(R.drawable.room_game_remove_btn)
        // The button starts gone, so it appears only after setMatchState(true, ...).
        gone()
    }

    override fun createLayoutParams() = ConstraintLayout.LayoutParams(20.dp, 20.dp).apply {
        // These constraints point at the avatar decor's id, so the button follows the avatar's top
        // and end edges.
        topToTop = R.id.id_mic_seat_avatar_decor
        endToEnd = R.id.id_mic_seat_avatar_decor
    }
}
