/*
 * Sets up the ludo team-matching seat by adding only a team name decor and an avatar decor to the
 * base seat's dynamicLayers. The avatar decor uses the transparent empty-seat icon.
 */
package com.lanlatix.weparty.room.jaldevik.game.ludo

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMatchingAvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameTeamMatchingNameDecorView
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView

class LudoTeamMatchingSeatView(
    context: Context,
    attrs: AttributeSet?
) : BaseGameMatchingSeatView(context, attrs), DecorMarker {

    override fun initViews() {
        super.initViews()
        addDecorView(GameTeamMatchingNameDecorView(dynamicLayers))
        // Unlike the single-matching seats, this seat adds no role or cloak decor.
        addDecorView(GameMatchingAvatarDecorView(dynamicLayers, R.drawable.room_game_seat_empty_transparent_ic))
    }
}
