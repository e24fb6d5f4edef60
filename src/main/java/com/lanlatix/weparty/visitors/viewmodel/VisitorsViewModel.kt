/*
 * Serves VisitRepository by launching each request on the view model's coroutine scope and handing
 * back a fresh SingleLiveData at once, which later receives the result from visitorsManager.
 */
package com.lanlatix.weparty.visitors.viewmodel

import androidx.lifecycle.LiveData
import app.badge.visit.VisitInfo
import visitrepository.VisitRepository
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.visitors.manager.visitorsManager
import kotlinx.coroutines.launch

class VisitorsViewModel : BaseViewModel(), VisitRepository {

    /** Each read asks the server again and gives a new LiveData. */
    override val visitInfo: LiveData<Result2<VisitInfo?>> get() {
        val liveData = SingleLiveData<Result2<VisitInfo?>>()
        getOrCreateScope().launch {
            val result = visitorsManager.getVisitInfo()
            when (result) {
                is Result2.Success -> liveData.postResult(result)
                is Result2.Failure -> liveData.postResult(result)
                else -> {}
            }
        }
        // Returned before the coroutine finishes, so observers get nothing until the result is
        // posted.
        return liveData
    }

    /**
     * Passes uid to getVisitorsByRoom and exposes its outcome; each call starts a separate
     * request.
     */
    override fun reportVisit(uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val result = visitorsManager.getVisitorsByRoom(uid)
            // Only Success and Failure are forwarded; any other Result2 case leaves the LiveData
            // with no value.
            when (result) {
                is Result2.Success -> liveData.postResult(result)
                is Result2.Failure -> liveData.postResult(result)
                else -> {}
            }
        }
        return liveData
    }
}
