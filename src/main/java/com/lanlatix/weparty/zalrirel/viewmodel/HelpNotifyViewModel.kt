/*
 * Relays help notifications from zalriRelManager to observers. It registers itself as a listener
 * when constructed, pushes each onHelpNotify payload into notifyLiveData, exposes that as the
 * read-only userReqHelpNotify, and unregisters in onCleared.
 */
package com.lanlatix.weparty.zalrirel.viewmodel

import app.report.UserReqHelpProvider
import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.zalrirel.data.UserReqHelpNotify
import com.lanlatix.weparty.zalrirel.manager.zalriRelManager
import report.HelpNotifyRegistry

class HelpNotifyViewModel : BaseViewModel(), UserReqHelpProvider, HelpNotifyRegistry.HelpNotifyListener {
    private val notifyLiveData = MutablePendingLiveData<UserReqHelpNotify?>()

    init {
        zalriRelManager.addListener(this)
    }

    override fun onHelpNotify(notifyData: UserReqHelpNotify) {
        emit(userReqHelpNotify, notifyData, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the manager from calling into a cleared view model.
        zalriRelManager.removeListener(this)
    }

    override val userReqHelpNotify: PendingLiveData<UserReqHelpNotify?>
        get() = notifyLiveData
}
