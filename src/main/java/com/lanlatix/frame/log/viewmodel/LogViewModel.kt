package com.lanlatix.frame.log.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.log.manager.LogService2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import logreport.ReportLogReq
import logreport.ReportLogType2

class LogViewModel constructor(
    val logService: LogService2
) : BaseViewModel() {

    /**
     * 上报日志
     */
    fun reportLog(req: ReportLogReq): LiveData<Result2<Any>> {
        // A new SingleLiveData on each call, so each caller sees only its own result.
        val liveData = SingleLiveData<Result2<Any>>()
        // Runs in the view model's scope, so the request is cancelled with the ViewModel and nothing is
        // sent afterwards.
        getOrCreateScope().launch {
            liveData.send(logService.reportLog(req))
        }
        return liveData
    }

    /**
     * 日志上传
     */
    fun uploadLog(reason: ReportLogType2): LiveData<Result2<String>> {
        val liveData = SingleLiveData<Result2<String>>()
        getOrCreateScope().launch {
            liveData.send(logService.uploadLog(reason))
        }
        return liveData
    }
}
