/*
 * Serves the game screens through GameShowProvider. isGameTypeShow checks a game against any PK
 * that is running. getActivityTasks fetches the daily-task info for the lucky-game sign-in task.
 * isGameShow loads display configs for decoration types. Each method makes a fresh SingleLiveData
 * and returns it right away. The conflict check posts its value at once, while the other two post
 * later from a coroutine in viewModelScope, so callers must observe the returned LiveData instead
 * of reading its value on return.
 */
package com.lanlatix.weparty.game.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import gameapi.GameActivityApi
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.manager.getGameShowManager
import com.lanlatix.weparty.game.miccharmpk.manager.getMicCharmPKManager
import com.lanlatix.weparty.module.game.data.GamePlayConflictError
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.module.operation.activity.ActivityTask
import com.lanlatix.weparty.operation.activity.ActivityTaskRes
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import game.livedata.GameShowProvider
import kotlinx.coroutines.launch

class GameViewModel : BaseViewModel(), GameShowProvider {
    /**
     * Lazy, so the API service is only created on the first network call.
     */
    private val gameHttpService: GameActivityApi by lazy { App.instance.networkService.create(GameActivityApi::class.java) }
    /**
     *
     * 当前正在pk 的游戏
     * */
    private fun currentPkType(): GameType? {
        // Charm PK is checked first, so if both PK kinds are running, MIC_PK is reported.
        return when {
            getMicCharmPKManager().isCharmPkRunning() -> GameType.MIC_PK
            PKModule.isTeamPk() -> GameType.TEAM_PK
            else -> null
        }
    }
    /*检查要打开的游戏是否与当前正在进行的pk冲突*/
    override fun isGameTypeShow(openGameType: GameType): LiveData<Result2<Boolean>> {
        val result = SingleLiveData<Result2<Boolean>>()
        val pkGameType = currentPkType()
        when {
            // No PK is running, so any game may open.
            pkGameType == null -> postLiveValue(result, Result2.Success(true))
            // Opening a team PK while a team PK is already running is allowed.
            openGameType == GameType.TEAM_PK && pkGameType == GameType.TEAM_PK -> postLiveValue(result, Result2.Success(true))
            else -> {
                // Any other pairing fails, including opening MIC_PK during MIC_PK. pkGameType is
                // non-null here because the null case was handled first. The tip message is built
                // from the running PK type's resId.
                postLiveValue(
                    result,
                    Result2.Failure(
                        GamePlayConflictError(
                            ResourceUtil.getString(R.string.game_play_conflict_tip, ResourceUtil.getString(pkGameType.resId))
                        )
                    )
                )
            }
        }
        return result
    }

    override fun getActivityTasks(): LiveData<Result2<ApiResponse<ActivityTaskRes>>> {
        val result = SingleLiveData<Result2<ApiResponse<ActivityTaskRes>>>()
        viewModelScope().launch {
            val response = gameHttpService.getDailyTaskInfo(ActivityTask.LUCKY_GAME_DAILY_SIGN_IN.code)
            // The API result is posted as it is, so success or failure is left for the observer to
            // handle.
            postLiveValue(result, response)
        }
        return result
    }

    override fun isGameShow(configTypes: List<DecorType>, forceNet: Boolean): LiveData<MutableMap<DecorType, GameShowConfig?>> {
        val result = SingleLiveData<MutableMap<DecorType, GameShowConfig?>>()
        viewModelScope().launch {
            val configs = getGameShowManager().getGameShowConfigs(configTypes, forceNet)
            // Copied into a map with nullable values to match the declared return type.
            postLiveValue(result, configs.toMutableMap<DecorType, GameShowConfig?>())
        }
        return result
    }
}
