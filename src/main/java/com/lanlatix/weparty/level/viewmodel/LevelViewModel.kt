package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import app.level.api.LevelApi
import app.level.callback.LevelUpgradeListener
import app.level.config.UserLevelData
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.level.manager.levelManager
import kotlinx.coroutines.launch
import level.upgrade.LevelUpgradeSource

/**
 * The level view model the level facade hands out: the level manager's level-up pushes and the
 * closing of the level-up screen as live data, the level reward receipt and a user's level info.
 * It listens to the manager while it lives.
 */
class LevelViewModel : BaseViewModel(), LevelUpgradeSource, LevelUpgradeListener {

    internal val levelHttpService: LevelApi by lazy(LevelHttpServiceInitializer)

    private val levelUpgradeNotifyLiveData: LiveData<LevelUpgradeNotify?> = MutableLiveData()

    private val levelUpgradeEnabledLiveData: LiveData<Boolean?> = MutableLiveData()

    private val userLevelInfoLiveData: LiveData<Result2<ApiResponse<UserLevelData>>> = MutableLiveData()

    init {
        @Suppress("UNCHECKED_CAST")
        (levelManager as BaseFrame<LevelUpgradeListener>).addListener(this)
    }

    override fun observeLevelUpgradeEnabled(): LiveData<Boolean?> = levelUpgradeEnabledLiveData

    override fun observeLevelUpgradeNotify(): LiveData<LevelUpgradeNotify?> = levelUpgradeNotifyLiveData

    fun userLevelInfoLiveData(): LiveData<Result2<ApiResponse<UserLevelData>>> = userLevelInfoLiveData

    override fun onLevelUpgrade(upgradeInfo: LevelUpgradeNotify) {
        sendMutable(levelUpgradeNotifyLiveData, upgradeInfo, idle = false)
    }

    /**
     * The level-up screen was closed: the views that show the level may refresh it.
     */
    override fun onLevelUpgradeClosed() {
        sendMutable(levelUpgradeEnabledLiveData, true, idle = false)
    }

    fun receiveLevelReward(level: Int): LiveData<Result2<ApiResponse<Boolean>>> {
        val result = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        getOrCreateScope().launch {
            sendMutable(result, levelHttpService.receiveLevelReward(level))
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        @Suppress("UNCHECKED_CAST")
        (levelManager as BaseFrame<LevelUpgradeListener>).removeListener(this)
    }
}
