package com.lanlatix.weparty.room.jaldevik.game.ralsatra

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker
import com.lanlatix.weparty.room.jaldevik.decor.game.GameCloakDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMatchingAvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMatchingRoleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameSingleMatchingNameDecorView
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView

/**
 * Ralsatra seat shown during single-player matching. It uses the same decor set as the Ludo single
 * and Uno seats but with the red empty-seat icon and the ralsatra cloak.
 */
class RalsatraSingleMatchingSeatView(
    context: Context,
    attrs: AttributeSet?
) : BaseGameMatchingSeatView(context, attrs), DecorMarker {

    override fun initViews() {
        // Base setup runs first, so the decors below are added on top of it.
        super.initViews()
        addDecorView(GameSingleMatchingNameDecorView(dynamicLayers))
        addDecorView(GameMatchingRoleDecorView(dynamicLayers))
        addDecorView(GameMatchingAvatarDecorView(dynamicLayers, R.drawable.room_game_seat_empty_red_ic))
        addDecorView(GameCloakDecorView(dynamicLayers, R.drawable.room_game_ralsatra_cloak))
    }
}
