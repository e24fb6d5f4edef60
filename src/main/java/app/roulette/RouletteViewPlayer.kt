/*
 * Joins a player's id, avatar and colors with an avatar center that stays null until set.
 */
package app.roulette

import android.graphics.PointF

data class RouletteViewPlayer(
    val playerId: Long,
    val avatarUrl: String,
    val playerColor: RoulettePlayerColor,
    var avatarCenter: PointF? = null
)
