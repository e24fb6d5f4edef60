/*
 * Builds the Uno matching seat by adding four decors to the base seat's dynamicLayers: a
 * single-matching name, a role decor, an avatar that uses the red empty-seat icon, and the uno
 * cloak.
 */
package com.lanlatix.weparty.room.jaldevik.game.uno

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
 * Uno matching seat. It matches the Ralsatra single seat, including the red empty-seat icon, and
 * differs only in the cloak drawable.
 */
class UnoMatchingSeatView(
    context: Context,
    attrs: AttributeSet?
) : BaseGameMatchingSeatView(context, attrs), DecorMarker {

    /**
     * The base initViews runs first, and then the decors are added in a fixed order: name, role,
     * avatar, cloak. The other single-matching seats add theirs in the same order.
     */
    override fun initViews() {
        super.initViews()
        addDecorView(GameSingleMatchingNameDecorView(dynamicLayers))
        addDecorView(GameMatchingRoleDecorView(dynamicLayers))
        addDecorView(GameMatchingAvatarDecorView(dynamicLayers, R.drawable.room_game_seat_empty_red_ic))
        addDecorView(GameCloakDecorView(dynamicLayers, R.drawable.room_game_uno_cloak))
    }
}
