package com.lanlatix.weparty.visitors.viewmodel

import androidx.lifecycle.LiveData
import app.badge.visit.VisitInfo
import visitrepository.VisitRepository
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.visitors.manager.getVisitorsManager
import kotlinx.coroutines.launch

class VisitorsViewModel : BaseViewModel(), VisitRepository {

    override fun getVisitInfo(): LiveData<Result2<VisitInfo>> {
        val liveData = SingleLiveData<Result2<VisitInfo>>()
        getOrCreateScope().launch {
            val result = getVisitorsManager().getVisitInfo()
            // Only Success and Failure are posted; any other Result2 case leaves the LiveData
            // empty.
            when (result) {
                is Result2.Success -> liveData.postResult(result)
                is Result2.Failure -> liveData.postResult(result)
                else -> {}
            }
        }
        // Returned before the request finishes, so callers must observe it to get the result.
        return liveData
    }

    override fun visit(uid: Long): LiveData<Result2<Any>> {
        val liveData = SingleLiveData<Result2<Any>>()
        getOrCreateScope().launch {
            val result = getVisitorsManager().getVisitorsByRoom(uid)
            // As in getVisitInfo, other Result2 cases post nothing.
            when (result) {
                is Result2.Success -> liveData.postResult(result)
                is Result2.Failure -> liveData.postResult(result)
                else -> {}
            }
        }
        return liveData
    }
}
