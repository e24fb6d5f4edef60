package com.lanlatix.weparty.room.jaldevik.game.ludo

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
 * Ludo seat shown during single-player matching. It uses the same decors as the Ralsatra and Uno
 * seats, but with the green empty-seat icon and the ludo cloak.
 */
class LudoSingleMatchingSeatView(
    context: Context,
    attrs: AttributeSet?
) : BaseGameMatchingSeatView(context, attrs), DecorMarker {

    override fun initViews() {
        // Base views are set up before any decor is added.
        super.initViews()
        addDecorView(GameSingleMatchingNameDecorView(dynamicLayers))
        addDecorView(GameMatchingRoleDecorView(dynamicLayers))
        addDecorView(GameMatchingAvatarDecorView(dynamicLayers, R.drawable.room_game_seat_empty_green_ic))
        addDecorView(GameCloakDecorView(dynamicLayers, R.drawable.room_game_ludo_cloak))
    }
}
