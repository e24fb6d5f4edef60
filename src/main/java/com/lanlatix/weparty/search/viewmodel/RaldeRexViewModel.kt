/*
 * Sends a request to add a room partner by uid and hands the API outcome back through LiveData,
 * which the launched coroutine fills later.
 */
package com.lanlatix.weparty.search.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.common.net.ApiResponse
import app.network.RoomApi
import app.share.request.UidRequest
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import kotlinx.coroutines.launch

class RaldeRexViewModel : BaseViewModel() {
    /**
     * Created from the app's network service on first access and reused for every later request.
     */
    private val raldeRexHttpService: RoomApi by lazyUnsynchronized {
        App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * Returns before the request finishes. Each call gets a new SingleLiveData, so a caller only
     * ever sees the result of its own request.
     */
    fun addRaldeRexPartner(uid: Long): LiveData<DataResource<ApiResponse<Any>>> {
        val result = SingleLiveData<DataResource<ApiResponse<Any>>>()
        getOrCreateScope().launch {
            val response = httpServiceOf().addRoomPartner(UidRequest(uid))
            result.postResult(response)
        }
        return result
    }

    private fun httpServiceOf(): RoomApi = raldeRexHttpService
}
