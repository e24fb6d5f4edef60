/*
 * Checks whether the player is still in a game and, if so, shows a dialog whose buttons either
 * route back to the game room or pass the game and room ids to that game's module. refresh fetches
 * two lottery configs and a banner profile in parallel and stores each success through
 * WebLocalService. Through GameConfigSource it serves bet coin configs, reading a per-game
 * in-memory cache before asking the game platform API. Network work runs in coroutines, and the
 * dialog flag and the cache are plain fields that those coroutines and the dialog callbacks share.
 */
package com.lanlatix.weparty.game.manager

import androidx.fragment.app.FragmentActivity
import activity.isSuccess
import app.common.data.LazyUtils
import app.common.data.Result2
import app.zalvovo.bridge.DefaultExtractorInput
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.PlayerGameInfo
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.game.data.GameBannerType
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.gamehub.ralsatra.RalsatraModule
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameFrom
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.module.gamehub.ludo.LudoModule
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameFrom
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.gamehub.uno.UnoModule
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameFrom
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import app.zalvovo.api.GamePlatformApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import gameapi.LotteryApi
import app.common.net.ApiResponse
import resource.string
import viewmodel.ToastHelper.showFailure

class GameManager : BaseFrame<FrameCallback>(), GameConfigSource {
    // Offers to return to or exit a game that is still in progress
    override fun release() {
        CoroutineScope(Dispatcher.io()).launch {
            // Skips the lookup while a dialog from an earlier call is still open, so repeated
            // calls do not stack dialogs; the flag is set just before showing and cleared only in
            // onDismiss.
            if (gameDialogShowing) return@launch
            val result = getGameHttpService().getPlayingGameInfo()
            Logger.log("tag_game", "getPlayingGameInfo", result)
            if (result is Result2.Failure) return@launch
            // The cast cannot fail because Failure returned above; a success whose payload is null
            // means no game in progress, so nothing is shown.
            val playerGameInfo = (result as Result2.Success<ApiResponse<PlayerGameInfo>>).data.data ?: return@launch
            val gameConfigInfo = playerGameInfo.configInfo
            val game = Game.fromType(gameConfigInfo.game) ?: return@launch
            // A FragmentActivity is required because the dialog is shown through its
            // supportFragmentManager; any other top activity drops the prompt silently.
            val fragmentActivity = AppUtil.topActivity() as? FragmentActivity ?: return@launch
            gameDialogShowing = true
            val dialog = CommonDialog.Builder()
                .setTitle(R.string.common_tips.string)
                .setMessage("[${Game.getDisplayName(game)}] ${R.string.zalvovo_return_game_tip.string}")
                .setNegativeButton(R.string.common_no.string)
                .onNegativeClick { doExitGame(playerGameInfo) }
                .setPositiveButton(R.string.common_yes.string)
                .onPositiveClick { doReturnGame() }
                .onDismiss { gameDialogShowing = false }
                .build()
            dialog.show(fragmentActivity.supportFragmentManager)
        }
    }


    override fun refresh() {
        // The three requests are started before any await, so they run concurrently; each result
        // is stored only on success, and a failed one leaves the previously stored value
        // untouched.
        launch {
            val luckyFruitConfigDef = async { getLuckyGameHttpService().getLotteryUserInfo() }
            val luckyProConfigDef = async { getLuckyGameHttpService().getNewLotteryProUserInfo() }
            val bannerConfigDef = async {
                OperationModule.fetchUserProfiles(listOf(GameBannerType.ROOM_LIST_TOP_BANNER.type))
            }

            val luckyFruit = luckyFruitConfigDef.await()
            if (luckyFruit is Result2.Success) {
                WebLocalService.setLuckyGameConfig(LuckyGameType.LUCKY_FRUIT, luckyFruit.data.data.toJson())
            }

            val luckyPro = luckyProConfigDef.await()
            if (luckyPro is Result2.Success) {
                WebLocalService.setLuckyGameConfig(LuckyGameType.LUCKY_PRO, luckyPro.data.data.toJson())
            }

            val profileResult = bannerConfigDef.await()
            if (profileResult is Result2.Success) {
                WebLocalService.setBannerConfigOrEmpty(profileResult.data.data.toJson())
            }
        }
    }

    private fun doExitGame(info: PlayerGameInfo) {
        CoroutineScope(Dispatcher.io()).launch {
            val gameConfigInfo = info.configInfo
            val game = Game.fromType(gameConfigInfo.game)
            game ?: return@launch
            // The when covers LUDO, RALSATRA and UNO with no else branch, so every Game value must
            // map to a module call here.
            val result = when (game) {
                Game.LUDO -> LudoModule.enterRoom(info.gameId, info.roomId)
                Game.RALSATRA -> RalsatraModule.execute(info.gameId, info.roomId)
                Game.UNO -> UnoModule.execute(info.gameId, info.roomId)
            }
            // Only a failure is shown to the user; success gives no feedback from this method.
            if (result is Result2.Failure) result.showFailure()
        }
    }


    /**
     * A non-null type always yields a non-null map from getBetCoinsConfigBy, so the elvis falls
     * through only when type is null. Example: type 2 returns a single-key map {2: ...}, while
     * null returns every type for the game.
     */
    override suspend fun loadConfigs(game: Game, type: Int?): Map<Int, Map<Int, List<Int>>> =
        type?.let { getBetCoinsConfigBy(game, it) } ?: getAllBetCoinsConfigBy(game)

    private suspend fun getAllBetCoinsConfigBy(game: Game): Map<Int, Map<Int, List<Int>>> {
        // The also applies only to the fetched branch, so the cache is written on a miss alone. A
        // failed fetch stores an empty map, and later calls for that game return it without asking
        // the server again.
        return betCoinsConfigCache[game] ?: (getGameTypeBetConfigFromRemote(game) ?: emptyMap())
            .also { betCoinsConfigCache[game] = it }
    }

    private suspend fun getBetCoinsConfigBy(game: Game, gameType: Int): Map<Int, Map<Int, List<Int>>> {
        val gameTypeBetCoins = betCoinsConfigCache[game]?.get(gameType)
        // Example: if the LUDO cache holds {1: {...}}, a request for type 1 returns {1: {...}}
        // with no network call.
        if (gameTypeBetCoins != null) return mapOf(gameType to gameTypeBetCoins)
        val configs = (getGameTypeBetConfigFromRemote(game, gameType) ?: emptyMap())
            .also { fetched -> betCoinsConfigCache[game]?.let { betCoinsConfigCache[game] = it + fetched } }
        // When the server reply lacks the requested type, the result is still keyed by it, with an
        // empty inner map.
        return mapOf(gameType to (configs[gameType] ?: emptyMap()))
    }

    private fun doReturnGame() {
        CoroutineScope(Dispatcher.io()).launch {
            // Fetches the playing game again instead of reusing the dialog's data; on failure the
            // error is shown, unlike in release, where failures are silent.
            val result = getGameHttpService().getPlayingGameInfo()
            Logger.log("tag_game", "getPlayingGameInfo", result)
            if (result is Result2.Failure) {
                result.showFailure()
                return@launch
            }
            val playerGameInfo = (result as Result2.Success<ApiResponse<PlayerGameInfo>>).data.data ?: return@launch
            val gameConfigInfo = playerGameInfo.configInfo
            val activity = AppUtil.topActivity() ?: return@launch
            val game = Game.fromType(gameConfigInfo.game) ?: return@launch
            when (game) {
                Game.LUDO -> {
                    // An unrecognised game type ends the coroutine without navigating or telling
                    // the user.
                    val gameType = LudoGameType.fromType(gameConfigInfo.gameType) ?: return@launch
                    Router
                        .createRequest(activity, "/room")
                        .putExtra("extra_game_type", gameType.type)
                        .putExtra("extra_enter_room_info", EnterRoomInfo(playerGameInfo.roomId, JoinRoomFrom.ROOM_GAME_BACK.from))
                        .putExtra("extra_game_from", LudoGameFrom.ABNORMAL_BACK.from)
                        .navigate()
                }
                Game.RALSATRA -> {
                    val gameType = RalsatraGameType.fromType(gameConfigInfo.gameType) ?: return@launch
                    Router
                        .createRequest(activity, "/room")
                        .putExtra("extra_game_type", gameType.type)
                        .putExtra("extra_enter_room_info", EnterRoomInfo(playerGameInfo.roomId, JoinRoomFrom.ROOM_GAME_BACK.from))
                        .putExtra("extra_game_from", RalsatraGameFrom.ABNORMAL_BACK.from)
                        .navigate()
                }
                Game.UNO -> {
                    val gameType = RalsatraGameType.fromType(gameConfigInfo.gameType) ?: return@launch
                    Router
                        .createRequest(activity, "/room")
                        .putExtra("extra_game_type", gameType.type)
                        .putExtra("extra_enter_room_info", EnterRoomInfo(playerGameInfo.roomId, JoinRoomFrom.ROOM_GAME_BACK.from))
                        .putExtra("extra_game_from", UnoGameFrom.ABNORMAL_BACK.from)
                        .navigate()
                }
            }
        }
    }
    /**
     * Built on first use through getGameHttpService rather than when GameManager is constructed.
     */
    private val gameHttpService = LazyUtils.lazyUnsynchronized {
        App.instance.networkService.getService(GamePlatformApi::class.java)
    }
    private val luckyGameHttpService = LazyUtils.lazyUnsynchronized {
        App.instance.networkService.getService(LotteryApi::class.java)
    }
    /**
     * Written from the release coroutine and from the dialog's dismiss callback.
     */
    private var gameDialogShowing = false

    // Bet coin configs per game, keyed by game type
    private val betCoinsConfigCache = mutableMapOf<Game, Map<Int, Map<Int, List<Int>>>>()

    private fun getGameHttpService(): GamePlatformApi = gameHttpService.value
    private fun getLuckyGameHttpService(): LotteryApi = luckyGameHttpService.value

    /**
     * A null gameType is passed through to the request, and getAllBetCoinsConfigBy uses that form
     * to load every type at once. The reply's configs become a map of type key to betCoins. A
     * failure returns null, which callers turn into an empty map; a success with null data or
     * configs gives an empty map.
     */
    private suspend fun getGameTypeBetConfigFromRemote(game: Game, gameType: Int? = null): Map<Int, Map<Int, List<Int>>>? {
        val result = when (game) {
            Game.LUDO, Game.RALSATRA, Game.UNO -> getGameHttpService().getCoinConfig(DefaultExtractorInput(game.type, gameType))
        }
        return when (result) {
            is Result2.Failure -> null
            is Result2.Success -> buildMap {
                result.data.data?.configs?.forEach {
                    put(it.key, it.value.betCoins)
                }
            }
        }
    }
}
