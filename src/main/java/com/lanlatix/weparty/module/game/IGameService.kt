/*
 * Declares the game service contract that other modules call. It covers starting, stopping and
 * syncing the game service, loading show configs per decoration type, loading game configs,
 * fetching and claiming rewards, and entering or leaving game scenes. Most lookups are suspend
 * functions, while enterGameScene and exitGameScene are marked to run on the main thread.
 * Providers are handed out per ViewModelStoreOwner, and each may return null. GameScene maps
 * integer codes to the three scene kinds and parses them back from text.
 */
package com.lanlatix.weparty.module.game

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import app.common.net.ApiResponse
import app.ralralia.view.RalraLiaViewModel2
import app.option.ItemData
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.game.data.CommonActivityRewardInfoReq
import com.lanlatix.weparty.module.game.data.GameActivityRewardInfo
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.game.data.MiniSlotConfigInfo
import com.lanlatix.weparty.module.game.data.MiniSlotNeedData
import com.lanlatix.weparty.module.game.data.ReceiveRewardReq
import com.lanlatix.weparty.module.game.data.UserGameLevelInfoResult
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import game.livedata.GameShowProvider
import game.livedata.MicCharmPkProvider
import game.livedata.RedPacketGrabSource
import game.livedata.RouletteEventSource
import rocket.viewmodel.RocketViewModel2

/**
 * 游戏服务
 */
interface IGameService : ChainedService<IGameService> {
    /**
     * 触发状态同步
     */
    fun syncGameStatus()

    /**
     * 停止游戏服
     */
    fun stopGameService()

    /**
     * 加载头像框类型对应的game配置
     * @param type 头像框类型
     * @return 对应的game配置
     */
    suspend fun getDecorMapForUser(uid: Long, type: List<DecorType>, refresh: Boolean): Map<DecorType, GameShowConfig?>

    /**
     * 初始化cocos游戏环境
     */
    fun init()

    /**
     * Returns a nested map keyed by Int at two levels, or null; a null configType is passed
     * through as is.
     */
    suspend fun queryGameConfig(gameType: Game, configType: Int?): Map<Int, Map<Int, List<Int>>>?

    suspend fun toReceiveGameReward(req: ReceiveRewardReq): Result2<Boolean>?

    /**
     * 清除游戏数据
     */
    fun clearGameCache()

    /**
     * Each provider getter is given the caller's ViewModelStoreOwner and returns null when no
     * provider is available.
     */
    fun getGameTipProvider(owner: ViewModelStoreOwner): GameShowProvider?

    fun getGameEntryProvider(owner: ViewModelStoreOwner): MicCharmPkProvider?

    suspend fun getActivityGameRewardInfo(req: CommonActivityRewardInfoReq): GameActivityRewardInfo?

    fun getDecorGameInfo(type: DecorType): GameShowConfig?

    @MainThread
    fun enterGameScene(scene: GameScene)

    suspend fun fetchMiniSlotConfig(data: MiniSlotNeedData): Result2<ApiResponse<MiniSlotConfigInfo>>

    @MainThread
    fun exitGameScene(scene: GameScene)

    fun isGameRunning(): Boolean

    fun onRedPacketReceived(redPacketInfo: RedPacketInfo?)

    /**
     * forceRefresh defaults to false, so a plain call leaves the choice of refreshing to the
     * implementation.
     */
    suspend fun isGameShow(configTypes: List<DecorType>, forceRefresh: Boolean = false): Map<DecorType, GameShowConfig?>

    fun getGameType(): GameType?

    fun launchLuckyGame(
        type: DecorType,
        extra: Map<String, String>? = null,
        dismiss: (() -> Unit)? = null
    )

    fun isGameLoaded(): Boolean

    fun getGameDialogProvider(owner: ViewModelStoreOwner): RouletteEventSource?

    fun getGameRewardProvider(owner: ViewModelStoreOwner): RalraLiaViewModel2?

    fun getGameFloatProvider(owner: ViewModelStoreOwner): RedPacketGrabSource?

    fun createGameFloatView(data: ItemData): BaseFloatView?

    suspend fun getAllGameShowConfigs(): Map<DecorType, GameShowConfig?>

    fun getCurrentDecor(): DecorType?

    fun isSceneShowing(scene: GameScene): Boolean

    fun createGameDialogView(data: ItemData): BaseFloatView?

    fun getGameLaunchProvider(owner: ViewModelStoreOwner): RocketViewModel2?

    suspend fun getUserGameLevelInfo(uids: List<Long>): UserGameLevelInfoResult?

    enum class GameScene(val value: Int){
        // These integer codes are the only values that fromValue accepts.
        HalfScreenDialog(1),
        FullScreenActivity(2),
        GameRoom(3)
        // Kotlin needs this semicolon to end the entry list before the companion object.
        ;

        companion object{
            /**
             * Parses the text as an Int and returns the first entry whose value matches. It
             * returns null for null input, non-numeric text or an unknown code; for example "2"
             * gives FullScreenActivity, while "4" and "abc" both give null.
             */
            fun fromValue(valueInput: String?): GameScene? {
                if (valueInput != null) {
                    val v = valueInput.toIntOrNull()
                    if (v != null) {
                        for (e in entries) {
                            if (e.value == v) return e
                        }
                    }
                }
                return null
            }
        }

    }

}
