/*
 * Loads today's box data by starting three requests together: a config request through
 * brileLioManager, the room box info and the user's own box info. It then waits for all three. If
 * the config request returns true and the room box call succeeds, it stamps the box with the time
 * it arrived, attaches the owner's profile and wraps the rewards. The combined result is stored in
 * todayInfo and posted to pages; any other outcome posts null.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.brilelio.api.BrileLioApi
import com.lanlatix.weparty.brilelio.reward.model.RewardInviteItem
import com.lanlatix.weparty.brilelio.reward.model.RewardItem2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TodayBrileLioViewModel : BaseViewModel() {
    val pages: MutableLiveData<TodayBrileLioInfo> = MutableLiveData()

    private val brileLioHttpService: BrileLioApi by lazy {
        App.instance.networkService.create(BrileLioApi::class.java)
    }

    var todayInfo: TodayBrileLioInfo? = null
        private set

    fun loadTodayBrileLio() {
        getOrCreateScope().launch {
            // The three async calls run at the same time, so awaiting them in order costs only the
            // slowest one. A false config result is acted on only after all three finish.
            val configDefer = async { brileLioManager.requestBrileLio(true) }
            val roomGuardBoxInfo = async { brileLioHttpService.getTodayRoomBoxInfo(true) }
            val myGuardBoxInfo = async { brileLioHttpService.getMyGuardBoxInfo() }

            val configState = configDefer.await()
            val todayInfoState = roomGuardBoxInfo.await()
            val myGuardBoxInfo1 = myGuardBoxInfo.await()
            if (configState) {
                if (todayInfoState is Result2.Success) {
                    val guardBoxData = todayInfoState.data.data
                    guardBoxData?.receiveTime = System.currentTimeMillis()
                    if (guardBoxData != null) {
                        // This profile fetch runs after the awaits. If it fails, ownerUserInfo is
                        // left null and the load carries on.
                        val userInfoResult = ProfileModule.fetchUserInfo(guardBoxData.uid, false, null)
                        guardBoxData.ownerUserInfo =
                            if (userInfoResult is Result2.Success) userInfoResult.data else null
                    }
                    val rewardInviteItems = guardBoxData?.rewards?.run {
                        // Only the first reward becomes an invite item; for example, three rewards
                        // map to invite, item, item. If rewards is null, the list is null.
                        mapIndexed { index, rewardItem ->
                            if (index == 0) RewardInviteItem(rewardItem) else RewardItem2(rewardItem)
                        }
                    }
                    val myGuardBoxData = if (myGuardBoxInfo1 is Result2.Success) {
                        val myGuardBoxData = myGuardBoxInfo1.data?.data
                        // The user's own box is kept only when its id matches the room box id.
                        if (myGuardBoxData?.id == guardBoxData?.id) myGuardBoxData else null
                    } else {
                        null
                    }

                    // todayInfo changes only on this path, so posting null on failure leaves the
                    // earlier todayInfo value in place.
                    todayInfo = TodayBrileLioInfo(
                        guardBoxData,
                        rewardInviteItems,
                        myGuardBoxData
                    )
                    pages.postState(todayInfo)
                } else {
                    pages.postState(null)
                }
            } else {
                pages.postState(null)
            }
        }
    }

    companion object
}
