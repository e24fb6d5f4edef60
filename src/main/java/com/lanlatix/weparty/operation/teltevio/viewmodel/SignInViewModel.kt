/*
 * Loads the daily sign-in rewards and performs the sign-in, sharing the sign-in flag and reward
 * list between both calls. getDailySignInRewards fills that state and marks the today and
 * big-surprise entries; signIn then works on the list it left. Each call returns a new LiveData,
 * and the flag also goes to signInStatusLiveData.
 */
package com.lanlatix.weparty.operation.teltevio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.signin.api.DailySignInApi
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo
import com.lanlatix.weparty.module.operation.teltevio.data.SignInStatus
import app.common.data.Result2
import app.common.data.ServerError
import kotlinx.coroutines.launch
import app.log.Logger3

class SignInViewModel : BaseViewModel() {
    private var isSignedIn: Boolean = false
    /**
     * Created on first access through httpService, so the service is looked up only when a request
     * runs.
     */
    private val signInService = lazy { App.instance.networkService.getService(DailySignInApi::class.java) }
    private val httpService: DailySignInApi get() = signInService.value

    private var rewardList: MutableList<DailySignInRewardsInfo> = mutableListOf()

    /**
     * Posted after each load, with false after a failed one, and after a confirmed sign-in.
     */
    val signInStatusLiveData = MutableLiveData<Boolean>()
    fun getDailySignInRewards(initIsSignIn: Boolean?, initRewardList: List<DailySignInRewardsInfo>?): LiveData<Result2<SignInData>> {
        val liveData = SingleLiveData<Result2<SignInData>>()
        getOrCreateScope().launch {
            // Caller values are used only when both are given and the list has entries; otherwise
            // the server is asked.
            if (initIsSignIn != null && !initRewardList.isNullOrEmpty()) {
                isSignedIn = initIsSignIn
                rewardList.clear()
                rewardList.addAll(initRewardList)
            } else {
                val result = httpService.getDailySignInRewards()
                Logger3.logResult("tag_operation_sign_in_reward", "getDailySignInRewards", result)
                if (result is Result2.Success) {
                    // A missing payload counts as not signed in.
                    isSignedIn = result.data.data?.isSignIn == true
                    rewardList.clear()
                    rewardList.addAll(result.data.data?.rewardsInfoList?.toMutableList() ?: emptyList())
                } else if (result is Result2.Failure) {
                    // Clearing here leaves a later signIn with no entries to flag.
                    isSignedIn = false
                    rewardList.clear()

                    signInStatusLiveData.postResult(isSignedIn)
                    liveData.postResult(result)
                    return@launch
                }
            }
            // Today is the last signed-in day once signed in, otherwise the first day still to sign in
            if (isSignedIn) {
                // With days 1-3 SIGNED_IN and days 4-7 UN_SIGNE_IN, day 3 is today when signed in
                // and day 4 otherwise, while day 7 gets bigSurprise.
                rewardList.lastOrNull { it.status == SignInStatus.SIGNED_IN.status }?.today = true
            } else {
                rewardList.firstOrNull { it.status == SignInStatus.UN_SIGNE_IN.status }?.today = true
            }
            rewardList.lastOrNull()?.bigSurprise = true
            signInStatusLiveData.postResult(isSignedIn)
            // SignInData holds rewardList itself, so signIn's later today flag lands on the same
            // entries.
            liveData.postResult(Result2.Success(SignInData(isSignedIn, rewardList)))
        }
        return liveData
    }

    fun signIn(): LiveData<Result2<List<DailySignInRewardsInfo>>> {
        val liveData = SingleLiveData<Result2<List<DailySignInRewardsInfo>>>()
        getOrCreateScope().launch {
            val result = httpService.signIn()
            Logger3.logResult("tag_operation_sign_in_reward", "signIn", result)
            if (result is Result2.Success) {
                // Only a payload of exactly true counts; false or null becomes a ServerError
                // failure.
                if (result.data.data == true) {
                    // Statuses stay as loaded; with no earlier load the list is empty and nothing
                    // is flagged.
                    rewardList.firstOrNull { it.status == SignInStatus.UN_SIGNE_IN.status }?.today = true

                    signInStatusLiveData.postResult(true)
                    liveData.postResult(Result2.Success(rewardList))
                } else {
                    liveData.postResult(Result2.Failure(ServerError()))
                }
            } else if (result is Result2.Failure) {
                liveData.postResult(result)
            }
        }
        return liveData
    }
}
