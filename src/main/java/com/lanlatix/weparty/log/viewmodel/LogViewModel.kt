/*
 * Turns log upload and log report requests into LiveData: each method makes a new holder, starts
 * the manager call in viewModelScope, and hands the result to postResult.
 */
package com.lanlatix.weparty.log.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.log.data.UploadLogType
import com.lanlatix.weparty.log.manager.getLogManager
import kotlinx.coroutines.launch
import app.common.data.Result2 as ApiResult

class LogViewModel : BaseViewModel() {
    fun uploadLog(type: UploadLogType): LiveData<ApiResult<String>> {
        val result = MutableLiveData2<ApiResult<String>>()
        viewModelScope.launch {
            postResult(result, getLogManager().uploadLog(type))
        }
        // Returned before the coroutine finishes, so observers see the value only once it is
        // posted.
        return result
    }

    fun reportLog(uid: Long): LiveData<ApiResult<Any>> {
        val result = MutableLiveData2<ApiResult<Any>>()
        viewModelScope.launch {
            postResult(result, getLogManager().reportLog(uid))
        }
        return result
    }
}
