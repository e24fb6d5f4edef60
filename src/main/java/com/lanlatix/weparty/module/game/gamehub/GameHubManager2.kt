/*
 * Declares the game hub contract: a frame of GameEventListener subscribers that can fetch one
 * game's item info, trigger a bulk load, and return per-game info or null.
 */
package com.lanlatix.weparty.module.game.gamehub

import app.common.data.Result2 as DataResource
import com.lanlatix.frame.frame.IFrame
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import game.callback2.GameEventListener

interface GameHubManager2 : IFrame<GameEventListener> {
    suspend fun fetchItemInfo(game: Game) : DataResource<Any>
    fun loadGameHubInfos()
    fun getItemInfo(game: Game): GameHubItemInfo?
}
