/*
 * Keeps a banner list with at most one entrance per GameStateEntranceType, one for COCOS_GAME and
 * one for LUCKY_GAME. onDelayLoad reads the current room-game and lucky-game state once.
 * onPostInit then observes later changes. Both paths go through showZalvoVoEntrance and
 * showLuckyNorveDor, which decide whether to add, update in place or remove an entrance. The
 * entrances list and entranceMap change together, and the adapter always receives that same list.
 * The banner is hidden whenever the list becomes empty.
 */
package com.lanlatix.weparty.room.game

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import norvedor.LuckyNorveDorAdapter
import app.room.viewmodel.ChatRoomViewModel
import app.room.entrance.ZalvoVoStateEntrance
import app.room.entrance.GameStateEntrance
import app.room.entrance.LuckyGameStateEntrance
import app.game.room.GameRoomViewModel
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.GameHubItemInfo
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.gamehub.GameHubViewModel
import com.lanlatix.weparty.module.room.data.RoomGameInfo
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomPage
import com.lanlatix.weparty.room.game.data.GameStateEntranceType
import com.lanlatix.weparty.room.game.viewmodel.RoomGameViewModel
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import com.lanlatix.weparty.viewmodel.ParentFragmentViewModelFinder

class GameStateComp(lifecycleOwner: LifecycleOwner, val dynamicLayers: DynamicLayers<*, *>): BaseRoomComp(lifecycleOwner) {

    /**
     * Created on first access, which comes from addEntrance or removeEntrance.
     */
    private val gameStateBannerView by lazyUnsynchronized {
        GameStateBannerDynamicView(lifecycleOwner, this, dynamicLayers, R.id.id_game_state_banner_view)
    }
    /**
     * These view models come from the host activity's store, and hostActivity!! throws if they are
     * first read before an activity is attached.
     */
    private val gameHubViewModel by createViewModelLazy(GameHubViewModel::class, { hostActivity!!.viewModelStore }, null)
    private val roomGameViewModel by createViewModelLazy(RoomGameViewModel::class, { hostActivity!!.viewModelStore }, { RoomViewModelFactory() })
    private val luckyGameViewModel by createViewModelLazy(GameRoomViewModel::class, { hostActivity!!.viewModelStore }, { RoomViewModelFactory() })
    /**
     * Uses the ChatRoomFragment ancestor's store when the finder locates one. It falls back to the
     * activity store when there is no fragment or no such ancestor, so the banner's tap handler
     * reaches the same instance.
     */
    val chatRoomViewModel by createViewModelLazy(ChatRoomViewModel::class, { (fragment?.let { ParentFragmentViewModelFinder.find(it, ChatRoomFragment::class.java) } ?: hostActivity!!).viewModelStore }, null)

    /**
     * Holds the adapter's order, while entranceMap enforces one entry per type; every add or
     * remove must update both.
     */
    private val entrances = ArrayList<GameStateEntrance>()
    private val entranceMap = HashMap<GameStateEntranceType, GameStateEntrance>()
    val gameStateEntranceAdapter: LuckyNorveDorAdapter by lazyUnsynchronized { LuckyNorveDorAdapter(ArrayList()) }

    /**
     * A new intent re-runs immediate loading, not onDelayLoad.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onImmediateLoad()
    }

    /**
     * Gives a snapshot of the current state so the banner is right before any observer fires; with
     * no current game, gameHubItemInfo stays null.
     */
    override fun onDelayLoad() {
        val gameInfo = roomGameViewModel.fetchCurrentGameInfo()
        val gameHubItemInfo = gameInfo?.let { gameHubViewModel.getGameHubItemInfo(Game.fromType(it.game)) }
        showZalvoVoEntrance(gameInfo, gameHubItemInfo)
        showLuckyNorveDor(LuckyGameType.fromType(luckyGameViewModel.getCurrentGameInfo()?.luckyGameType))
    }

    override fun onPostInit() {
        // 监听cocos游戏状态
        roomGameViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { gameInfo ->
            val gameHubItemInfo = gameInfo?.let { gameHubViewModel.getGameHubItemInfo(Game.fromType(it.game)) }
            showZalvoVoEntrance(gameInfo, gameHubItemInfo)
        }
        // 房间内游戏开局广播
        roomGameViewModel.gameOpenEvent.observePending(viewLifecycleOwner) {
            // An open event with an unknown game type is ignored.
            val game = Game.fromType(it.game) ?: return@observePending
            roomGameViewModel.startGame(game)
        }
        // 游戏信息更新
        for (game in Game.all()) {
            // Every game's hub info is observed, but an update is applied only when it belongs to
            // the game currently running in the room. This keeps other games' info from
            // overwriting the entrance.
            gameHubViewModel.gameHubInfoMap[game]?.observe(viewLifecycleOwner) { gameHubItemInfo ->
                val gameInfo = roomGameViewModel.fetchCurrentGameInfo() ?: return@observe
                if (gameInfo.game != game.type) return@observe
                showZalvoVoEntrance(gameInfo, gameHubItemInfo)
            }
        }
        // 监听幸运游戏状态
        luckyGameViewModel.luckyGameType.observe(viewLifecycleOwner) { luckyGameType ->
            showLuckyNorveDor(luckyGameType)
        }
        // 刷新幸运游戏小按钮
        chatRoomViewModel.refreshEvent.observePending(viewLifecycleOwner) {
            // Refresh and close events re-run the checks with the latest lucky game type, for
            // example after chatRoomPage changes.
            showLuckyNorveDor(luckyGameViewModel.luckyGameType.value)
        }
        chatRoomViewModel.closeEvent.observePending(viewLifecycleOwner) {
            showLuckyNorveDor(luckyGameViewModel.luckyGameType.value)
        }
    }

    private fun addEntrance(entrance: GameStateEntrance) {
        // show() runs before the duplicate check. An existing type is never replaced here, so
        // callers update the stored entrance instead.
        gameStateBannerView.show()
        if (entranceMap[entrance.type] != null) return
        entranceMap[entrance.type] = entrance
        entrances.add(entrance)
        gameStateEntranceAdapter.setData(entrances)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showLuckyNorveDor(luckyGameType: LuckyGameType?) {
        if (roomService.seatController.micMode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            // 非幸运房麦位模式，不显示幸运游戏的入口，同时清理历史数据
            removeEntrance(GameStateEntranceType.LUCKY_GAME)
            return
        }
        if (!getLuckyGamePermissionManager().hasPermission) {
            // 没有权限，不显示入口
            removeEntrance(GameStateEntranceType.LUCKY_GAME)
            return
        }
        if (luckyGameType == null) {
            // 没有幸运游戏类型，不显示入口，同时清理历史数据
            removeEntrance(GameStateEntranceType.LUCKY_GAME)
            return
        }
        if (chatRoomViewModel.chatRoomPage == ChatRoomPage.LUCKY_GAME) {
            // 在页面内，不显示入口，同时清理历史数据
            removeEntrance(GameStateEntranceType.LUCKY_GAME)
            return
        }
        val entrance = entranceMap[GameStateEntranceType.LUCKY_GAME]
        if (entrance != null) {
            // An entry of another class under LUCKY_GAME is left unchanged but still triggers a
            // refresh.
            if (entrance is LuckyGameStateEntrance) entrance.luckyGameType = luckyGameType
            gameStateEntranceAdapter.notifyDataSetChanged()
        } else {
            addEntrance(LuckyGameStateEntrance(luckyGameType))
        }
    }

    private fun removeEntrance(type: GameStateEntranceType) {
        // The adapter is reset only when something was actually removed. The emptiness check runs
        // regardless, so a call with an empty list still hides the banner.
        entranceMap.remove(type)?.let {
            entrances.remove(it)
            gameStateEntranceAdapter.setData(entrances)
        }
        if (entrances.isEmpty()) gameStateBannerView.hide()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showZalvoVoEntrance(gameInfo: RoomGameInfo?, gameHubItemInfo: GameHubItemInfo?) {
        // A missing game or an unknown game type removes the COCOS_GAME entrance. Otherwise the
        // existing entrance is mutated in place and refreshed, or a new one is added.
        if (gameInfo == null) {
            removeEntrance(GameStateEntranceType.COCOS_GAME)
            return
        }
        val game = Game.fromType(gameInfo.game) ?: run {
            removeEntrance(GameStateEntranceType.COCOS_GAME)
            return
        }
        val entrance = entranceMap[GameStateEntranceType.COCOS_GAME]
        if (entrance != null) {
            (entrance as? ZalvoVoStateEntrance)?.also {
                it.game = game
                it.roomGameInfo = gameInfo
                it.gameHubInfo = gameHubItemInfo
            }
            gameStateEntranceAdapter.notifyDataSetChanged()
        } else {
            addEntrance(ZalvoVoStateEntrance(game, gameInfo, gameHubItemInfo))
        }
    }
}
