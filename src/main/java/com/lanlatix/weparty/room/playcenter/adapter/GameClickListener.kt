/*
 * Callback through which a game entrance reports a tap, with its game and entrance type.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType

internal interface GameClickListener {
    fun onGameClick(game: Game, type: CalneNorType)
}
