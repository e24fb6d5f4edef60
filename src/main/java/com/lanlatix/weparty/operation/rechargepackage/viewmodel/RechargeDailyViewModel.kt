/*
 * Supplies daily recharge activity data to the reward UI through ProgressRewardContract: one call
 * fetches the activity's tier progress, another claims one tier's reward. Both run as coroutines
 * on the scope from getOrCreateScope and report back through LiveData. A successful claim
 * refreshes the wallet and pushes the claimed tier, now marked taken, to the one shared reward
 * LiveData.
 */
package com.lanlatix.weparty.operation.rechargepackage.viewmodel

import activity.api.OperationApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.reward.data.ActivityProgressRewardReq
import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.activity.ActivityProgressRes
import com.lanlatix.weparty.module.operation.activity.ProgressRewardInfo
import com.lanlatix.weparty.module.operation.activity.RewardStatus
import com.lanlatix.weparty.operation.constant.ActivityCode
import com.lanlatix.weparty.module.wallet.WalletModule
import kotlinx.coroutines.launch
import operation.activity.contract.ProgressRewardContract

class RechargeDailyViewModel : BaseViewModel(), ProgressRewardContract {

    val loadingState: BaseLiveData<Boolean> = com.lanlatix.frame.mvvm.livedata.MutableLiveData<Boolean>()

    /**
     * Shared by every claim; observers receive each claimed tier here.
     */
    private val rewardLiveData: LiveData<ProgressRewardInfo?> = MutableLiveData<ProgressRewardInfo?>()

    private val rechargeDailyService: OperationApi by lazy {
        App.instance.networkService.create(OperationApi::class.java)
    }

    override fun getProgressResLiveData(): LiveData<ActivityProgressRes?> {
        // A new LiveData is made per call, so each caller observes only its own request's result.
        val liveData = SingleLiveData<ActivityProgressRes?>()
        getOrCreateScope().launch {
            val res = rechargeDailyService.getActivityProgressInfo(ActivityCode.DAILY_RECHARGE.code)
            // Failure sends null so observers can stop waiting; a result that is neither Success
            // nor Failure sends nothing.
            if (res is Result2.Success) {
                liveData.send(res.data.data)
            } else if (res is Result2.Failure) {
                liveData.send(null)
            }
        }
        return liveData
    }

    override fun getProgressRewardLiveData(): LiveData<ProgressRewardInfo?> {
        return rewardLiveData
    }

    override fun claimProgressReward(rewardInfo: ProgressRewardInfo) {
        getOrCreateScope().launch {
            val status = RewardStatus.fromStatus(rewardInfo.rewardStatus)
            // Only tiers currently AVAILABLE are claimed; any other status returns without a
            // request.
            if (status != RewardStatus.AVAILABLE) {
                return@launch
            }
            val res = rechargeDailyService.takeActivityProgressReward(
                ActivityProgressRewardReq(
                    activityCode = ActivityCode.DAILY_RECHARGE.code,
                    progress = listOf(rewardInfo.progressId)
                )
            )
            if (res is Result2.Success) {
                WalletModule.refreshWallet()
                // The passed object itself is set to TAKEN before sending, so every holder of that
                // instance sees the new status.
                getProgressRewardLiveData().send(rewardInfo.apply {
                    rewardStatus = RewardStatus.TAKEN.status
                })
            }
        }
    }
}
