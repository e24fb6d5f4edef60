/*
 * Fetches game dashboard data from GamePlatformApi inside viewModelScope and delivers the outcome
 * to a SingleLiveData supplied by the caller, turning an empty payload into a failure.
 */
package com.lanlatix.weparty.zalvovo.viewmodel

import androidx.lifecycle.viewModelScope
import app.zalvovo.api.GamePlatformApi
import app.zalvovo.bridge.ChoiceModel
import app.zalvovo.bridge.GiftWallItem
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.weparty.App
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafe
import kotlinx.coroutines.launch

class ZalvoVoUserLeagueViewModel :BaseViewModel(){

    /**
     * The API service is created on first use from the app's network service; the lazy initializer
     * is unsynchronized.
     */
    private val commonGameHttpService by unsafe {
        App.instance.networkService.createService(GamePlatformApi::class.java)
    }

    /**
     * 请求游戏看板数据，结果发送到 liveData
     */
    fun getGameDashBoard(type: Int, liveData: SingleLiveData<Result2<GiftWallItem>>) {
        viewModelScope.launch {
            when (val response = commonGameHttpService.getDashboard(ChoiceModel(type))) {
                is Result2.Success -> {
                    // A successful response whose inner data is null is still reported as
                    // Failure(NetworkResultNullError), so observers never receive a null Success.
                    response.data.data?.apply {
                        liveData.send(Result2.Success(this))
                    } ?: liveData.send(Result2.Failure(NetworkResultNullError()))
                }
                is Result2.Failure -> {
                    liveData.send(Result2.Failure(response.error))
                }
            }
        }
    }
}
