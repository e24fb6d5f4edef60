/*
 * Fetches, shows and changes the room-list region: each public method launches a coroutine on the
 * base view model's scope, calls one region endpoint and publishes the result to its own LiveData.
 */
package com.lanlatix.weparty.setting.region.viewmodel

import androidx.lifecycle.MutableLiveData
import app.setting.api.RoomListRegionApi
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import kotlinx.coroutines.launch
import app.model2.ChangeRegionReq
import app.common.data.Result2

class OfficialChangeRegionViewModel : BaseViewModel() {
    val currentRegionLiveData = MutableLiveData<String>()
    val regionCodeListLiveData = MutableLiveData<List<String>>()

    /**
     * Created on first use, so the service is looked up only once a request is made.
     */
    private val regionHttpService by lazy {
        App.instance.networkService.getService(RoomListRegionApi::class.java)
    }

    /**
     * Reports the outcome of changeRegion rather than progress: true when the request succeeded,
     * false otherwise.
     */
    val loadingStatus = MutablePendingLiveData<Boolean>()

    fun changeRegion(region: String) {
        getOrCreateScope().launch {
            val result = regionHttpService.setRoomListRegion(ChangeRegionReq(region = region))
            loadingStatus.emit2(result is Result2.Success)
        }
    }

    fun getRegionCodeList() {
        getOrCreateScope().launch {
            val result = regionHttpService.getRegionList()
            // A failed request still publishes a null list
            regionCodeListLiveData.emit(
                when (result) {
                    is Result2.Success -> result.data.data
                    is Result2.Failure -> null
                },
                true
            )
        }
    }

    fun getCurrentRegion() {
        getOrCreateScope().launch {
            val result = regionHttpService.getRoomListRegion()
            currentRegionLiveData.emit2(
                if (result is Result2.Success) {
                    // A success with no region body is published as an empty string, while a
                    // failed request publishes null, so observers can tell the two apart.
                    result.data.data?.region ?: ""
                } else {
                    null
                }
            )
        }
    }
}
