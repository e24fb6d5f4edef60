/*
 * Gives BaseCocosWebGameViewModel a concrete subclass whose request handler and game callbacks all
 * have empty bodies. Every bridge message, game event, reward, result, init, exit and countdown
 * tick sent to it is therefore dropped.
 */
package com.lanlatix.weparty.webview.zalvovo.viewmodel

import app.zalvovo.bridge.GameRewardData2
import app.zalvovo.bridge.InitNodeViewData
import app.zalvovo.bridge.RoomPlayersData
import com.lanlatix.weparty.zalvovo.data.ZalvoVoMessage

class DefaultZalvoVoViewModel : BaseCocosWebGameViewModel() {

    override fun handleRequest(data: ZalvoVoMessage) {

    }

    override fun onGameEvent(data: InitNodeViewData) {

    }

    override fun onGameReward(data: GameRewardData2) {

    }

    override fun onGameResult(data: RoomPlayersData) {
    }

    override fun onGameInit() {
    }

    override fun onGameExit() {
    }

    override fun onCountdown(time: Long) {
    }
}
