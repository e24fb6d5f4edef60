/*
 * Embeds a lucky-game web page in the room's fragment container and connects the game's events to
 * native room UI. switchLuckyGame is the single loading path: it runs from onPreInit, from the
 * luckyGameInfo observer and from recreateWebView. It picks a URL by game type, sizes the
 * container from the URL's aspect ratio, then shows the shared WebViewFragment. The game reports
 * back through GameCallback: onGameData stores the latest flow info and drives the bet view and
 * view model per round phase, and sendTopWinners reads that stored round to filter lottery
 * results.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame.comp

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomTopWinnerMsgContent
import app.common.data.lazyUnsynchronized
import app.log.Logger3
import app.playcenter.getPlayCenterTitle
import app.util.resource.ResourceUtil
import app.webview.jsbridge.DualJsBridge
import app.game.room.GameRoomViewModel
import app.room.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.getQueryParams
import com.lanlatix.weparty.zalvovo.data.GameFlowInfoData
import com.lanlatix.weparty.zalvovo.data.GameToNativeInfoData
import com.lanlatix.weparty.zalvovo.data.ToGameMethod
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.IGameService.GameScene
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getDecorType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.lanlatix.weparty.module.room.data.LuckyGameInfo
import com.lanlatix.weparty.module.room.data.RoomLotteryResultInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.luckygame.view.GameTotalBetView
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.parentFragmentViewModels
import com.lanlatix.weparty.webview.WebViewFragment
import viewmodel.ToastHelper
import web.links.WebUrls
import webview.callback.GameCallback

class LuckyGameWebViewComp(
    lifecycleOwner: LifecycleOwner,
    private val viewContainer: FragmentContainerView,
    private val gameTotalBetView: GameTotalBetView
) : BaseRoomComp(lifecycleOwner), GameCallback {

    private val luckyGameRoomViewModel by activityViewModels<GameRoomViewModel> { RoomViewModelFactory() }

    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> { RoomViewModelFactory() }

    private val chatRoomViewModel by parentFragmentViewModels<ChatRoomViewModel>(ChatRoomFragment::class.java)

    /**
     * Last loaded URL, which is either the mock URL or a gameUrlMap value before the source
     * parameter is added; equal keys skip a reload, and recreateWebView clears it to force one.
     */
    private var lastGameKey: String? = null
    /**
     * Type shown before the current switch, used to decide whether to announce a game change; the
     * mock-URL path does not update it.
     */
    private var currentGameType: LuckyGameType? = null
    /**
     * Latest flow message from the game, or null until the first one arrives; sendTopWinners posts
     * nothing while it is null.
     */
    private var gameFlowInfo: GameFlowInfoData? = null

    /**
     * Created once and reused for every game switch; registering this comp as callback routes
     * closeWebView and onGameData here.
     */
    private val webFragment by lazyUnsynchronized {
        WebViewFragment().apply {
            gameScene = GameScene.GameRoom
            webFragmentCallback = this@LuckyGameWebViewComp
        }
    }

    /**
     * Only these two types have pages; any other type makes switchLuckyGame return without loading
     * anything.
     */
    private val gameUrlMap = mapOf(
        LuckyGameType.LUCKY_FRUIT to WebUrls.greedyUrl,
        LuckyGameType.LUCKY_PRO to WebUrls.wyakGreedyUrl
    )

    override fun onPreInit() {
        super.onPreInit()
        // Loads whatever game the controller already holds, before any view-model update arrives.
        switchLuckyGame(getRoomService().luckyGameController.luckyGameInfo)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        luckyGameRoomViewModel.luckyGameInfo.observe(viewLifecycleOwner) { switchLuckyGame(it) }
        // Each notification text is passed on to the running game page.
        luckyGameRoomViewModel.notifyText.observe(viewLifecycleOwner) { notifyGameNetwork(it!!) }
    }

    /**
     * 发送top3中奖者消息
     */
    private fun sendTopWinners(lotteryResult: RoomLotteryResultInfo?) {
        // Nothing is posted when there is no result, the permission check fails, or no flow info
        // has arrived yet.
        lotteryResult ?: return
        val permissionJudger = getLuckyGamePermissionManager()
        val allowed = permissionJudger.isPermissionGranted()
        if (!allowed) {
            return
        }
        val curGameFlowInfo = this.gameFlowInfo ?: return
        // Drops results from a round the game has not reached: at round 5, a result for round 6 is
        // skipped, while rounds 5 or lower pass.
        if (curGameFlowInfo.round < lotteryResult.roundNum) {
            return
        }
        // At most three messages, ranked 1 to 3 in list order; a result with one winner yields one
        // message.
        lotteryResult.winners.take(3).forEachIndexed { index, info -> // 3个top奖励 从第一名开始
            chatMessageViewModel.addMessage(
                ChatMessage.create(
                    MessageType.LUCKY_GAME_ROOM_TOP_WINNER,
                    LuckyGameRoomTopWinnerMsgContent(
                        winner = info,
                        rank = index + 1,
                        roundNum = lotteryResult.roundNum
                    )
                )
            )
        }
    }

    private fun appendSourceParam(url: String, source: String): String {
        // For example, "page" becomes "page?source=x" and "page?a=1" becomes "page?a=1&source=x".
        return if (url.contains("?")) {
            "$url&source=$source"
        } else {
            "$url?source=$source"
        }
    }

    private fun showWebPage(url: String?) {
        url ?: return
        // Used only by the mock-URL path, which skips the aspect-ratio sizing.
        if (url.isEmpty()) return
        val finalUrl = appendSourceParam(url, "lucky_game_room")
        webFragment.replaceAndShow(fragmentManager, viewContainer.id, finalUrl, true)
    }

    /**
     * 向游戏发送网络通知
     */
    private fun notifyGameNetwork(data: String) {
        // Returns quietly when no bridge is registered under that name or it is not a
        // DualJsBridge.
        val bridge = (webFragment.getJsBridge("we_bridge") as? DualJsBridge) ?: return
        bridge.cocosBridge.callGame(ToGameMethod.NETWORK_NOTIFY.methodName, data)
    }

    /**
     * 显示游戏切换消息
     */
    private fun showGameChangeMessage(preGameType: LuckyGameType?, curGameType: LuckyGameType?) {
        // No message on the first load, where there is no previous type, or when the type did not
        // change.
        if (preGameType == null || preGameType == curGameType) return
        // Resolves a display name and falls back to an empty string when any step is null or the
        // title resource id is 0.
        val getPlayCenterName: (LuckyGameType?) -> String = { gameType ->
            gameType?.getCalneNorType()?.getPlayCenterTitle()?.takeIf { it != 0 }?.let { ResourceUtil.getString(it) } ?: ""
        }
        val preGameName = getPlayCenterName(preGameType)
        val curGameName = getPlayCenterName(curGameType)
        // Goes on only while the controller still reports the previous type and neither the
        // half-screen dialog nor the full-screen activity scene is showing.
        val realPreGameType = getRoomService().luckyGameController.getLuckyGameType()?.takeIf { it == preGameType }?.takeIf {
            GameModule.isSceneShowing(GameScene.HalfScreenDialog).not() && GameModule.isSceneShowing(GameScene.FullScreenActivity).not()
        } ?: return
        realPreGameType.getDecorType()?.let { decorType ->
            hostActivity?.let {
                // Relaunches the previous game's decor type and toasts both names, but only while
                // a host activity exists.
                GameModule.launchLuckyGame(decorType, null, null)
                ToastHelper.showToast(ResourceUtil.getString(R.string.room_lucky_game_room_change_game_message, preGameName, curGameName))
            }
        }
    }

    /**
     * 更换游戏
     */
    private fun switchLuckyGame(game: LuckyGameInfo?) {
        Logger3.info("tag_room_lucky_game_web_view_comp", "switchLuckyGame, game:$game")
        // A non-empty mock URL takes precedence and is loaded once per distinct value.
        if (!LuckyGameInfo.mockUrl.isNullOrEmpty() && lastGameKey != LuckyGameInfo.mockUrl) {
            lastGameKey = LuckyGameInfo.mockUrl
            showWebPage(lastGameKey)
            return
        }
        val gameType = LuckyGameType.fromValue(game?.luckyGameType)
        gameType ?: return
        game ?: return
        val gameKey = gameUrlMap[gameType] ?: return
        // Same game again: no relayout, no reload, no change message.
        if (lastGameKey == gameKey) return
        lastGameKey = gameKey
        val url = appendSourceParam(gameKey, "lucky_game_room")
        // The ratio is read from the final URL's aspect_ratio query parameter and is null when it
        // is absent or not a number.
        val ratio = Uri.parse(url).getQueryParams()["aspect_ratio"]?.toFloatOrNull()
        if (ratio != null) {
            (viewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // For example, aspect_ratio=1.5 gives "1000:1500.0", so the height is 1.5 times
                // the width.
                dimensionRatio = "${1000}:${ratio * 1000}"
            }.also {
                viewContainer.layoutParams = it
            }
        } else {
            (viewContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Default width-to-height ratio when the URL gives none.
                dimensionRatio = "3:5"
            }.also {
                viewContainer.layoutParams = it
            }
        }
        // The page is shown only after the container's ratio is applied.
        webFragment.replaceAndShow(fragmentManager, viewContainer.id, url, true)
        // Compares against the type from before this switch, so currentGameType is updated only
        // afterwards.
        showGameChangeMessage(currentGameType, gameType)
        currentGameType = gameType
    }

    override fun closeWebView() {
        super.closeWebView()
        // Also tells the chat room view model to close the lucky game.
        chatRoomViewModel.closeLuckyGame()
    }

    override fun onGameData(data: GameToNativeInfoData) {
        if (data is GameFlowInfoData) {
            // Stored before dispatch, so sendTopWinners in ROUND_RESULT compares against this same
            // round. Game data of any other type is ignored.
            gameFlowInfo = data
            when (data.gameFlow) {
                GameFlowInfoData.Companion.GameFlow.ROUND_START.flow -> {
                    Logger3.info("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_START, round=${data.round}")
                    gameTotalBetView.resetToChooseBet()
                    luckyGameRoomViewModel.startBetAnimations(data.round)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_BET_END.flow -> {
                    Logger3.info("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_BET_END, round=${data.round}")
                    luckyGameRoomViewModel.stopBetAnimations(data.round)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_END.flow -> {
                    Logger3.info("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_END, round=${data.round}")
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_RESULT.flow -> {
                    Logger3.info("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_RESULT, round=${data.round}")
                    // The controller's result may be null; then nothing is shown and
                    // sendTopWinners returns at once.
                    val lotteryResult = getRoomService().luckyGameController.lotteryResult
                    lotteryResult?.let {
                        gameTotalBetView.showLotteryResult(it)
                    }
                    sendTopWinners(lotteryResult)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_RANK.flow -> {
                    Logger3.info("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_RANK, round=${data.round}")
                    // Asks the view model to load the lottery result for this round.
                    luckyGameRoomViewModel.loadLotteryResult(data.round)
                }
            }
        }
    }

    override fun recreateWebView() {
        // Clearing the key defeats the same-game check, so the current game reloads.
        lastGameKey = null
        switchLuckyGame(getRoomService().luckyGameController.luckyGameInfo)
    }
}
