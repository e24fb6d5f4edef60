/*
 * Exposes one LiveData of hub item info per game to the UI and keeps it current from game events
 * pushed by the hub manager. The manager listener is registered on creation and removed in
 * onCleared, so it lasts exactly as long as the view model. Loading runs in the view model's
 * scope.
 */
package com.lanlatix.weparty.module.game.gamehub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import game.callback2.GameEventListener
import kotlinx.coroutines.launch

class GameHubViewModel : BaseViewModel(), GameEventListener {

    /**
     * Keys are fixed at construction from Game.getAll(), so events for any game outside that set
     * are dropped by the safe calls below.
     */
    val gameHubInfoMap: HashMap<Game, LiveData<GameHubItemInfo?>> = hashMapOf()

    init {
        getGameHubManager().addListener(this)
        for (game in Game.getAll()) {
            gameHubInfoMap[game] = MutableLiveData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        getGameHubManager().removeListener(this)
    }

    override fun onGameJoined(game: Game, itemInfo: GameHubItemInfo) {
        gameHubInfoMap[game]?.updateLiveData(itemInfo)
    }

    fun getGameHubItemInfo(game: Game?): GameHubItemInfo? {
        // A null game short-circuits to null without asking the manager.
        return if (game == null) null else getGameHubManager().getItemInfo(game)
    }

    fun loadGameHubInfos() {
        getOrCreateScope().launch {
            getGameHubManager().loadGameHubInfos()
        }
    }

    override fun onGameLeft(game: Game, itemInfo: GameHubItemInfo) {
        gameHubInfoMap[game]?.updateLiveData(itemInfo)
    }

    override fun onGameReady(game: Game, itemInfo: GameHubItemInfo) {
        // Unlike the other event handlers, this update is deferred into a coroutine rather than
        // applied in the callback itself.
        getOrCreateScope().launch {
            gameHubInfoMap[game]?.updateLiveData(itemInfo)
        }
    }

    override fun onGameStarted(game: Game, itemInfo: GameHubItemInfo) {
        gameHubInfoMap[game]?.updateLiveData(itemInfo)
    }

    override fun onGameEnded(game: Game, itemInfo: GameHubItemInfo) {
        gameHubInfoMap[game]?.updateLiveData(itemInfo)
    }
}
