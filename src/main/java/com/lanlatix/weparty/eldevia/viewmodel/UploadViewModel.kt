/*
 * Loads paged song lists from EldeViaApi into two LiveData fields. getSongPage feeds
 * recordsLiveData and getUserAddRecord feeds userAddRecordsLiveData. Each call launches a
 * coroutine in the view model scope and publishes only the page it got back, without merging it
 * with earlier pages.
 */
package com.lanlatix.weparty.eldevia.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.eldevia.data.Record
import app.common.data.Result2
import kotlinx.coroutines.launch
import app.media.data.CommonListReq
import app.eldevia.EldeViaApi
import app.model.SongRecord

class UploadViewModel : BaseViewModel() {
    private val eldeViaHttpService: EldeViaApi by lazy {
        App.instance.networkService.create(EldeViaApi::class.java)
    }
    val recordsLiveData = MutableLiveData<List<Record>>()
    /**
     * Holds SongRecord items, while recordsLiveData holds Record items.
     */
    val userAddRecordsLiveData = MutableLiveData<List<SongRecord>>()

    fun getSongPage(pageNum: Long, pageSize: Long) {
        viewModelScope().launch {
            // Only a Success whose inner data and records are both non-null updates the LiveData.
            // A failure or a null leaves the previous list in place, and no error is published.
            eldeViaHttpService.getSongPage(CommonListReq(pageNum, pageSize)).let { result ->
                if (result is Result2.Success) {
                    result.data.data?.records?.apply {
                        recordsLiveData.setLiveData(this)
                    }
                }
            }
        }
    }

    fun getUserAddRecord(pageNum: Long, pageSize: Long) {
        viewModelScope().launch {
            // Uses the same paging request type as getSongPage and handles failures and nulls the
            // same way.
            eldeViaHttpService.addUserSongRecord(CommonListReq(pageNum, pageSize)).let { result ->
                if (result is Result2.Success) {
                    result.data.data?.records?.apply {
                        userAddRecordsLiveData.setLiveData(this)
                    }
                }
            }
        }
    }
}
