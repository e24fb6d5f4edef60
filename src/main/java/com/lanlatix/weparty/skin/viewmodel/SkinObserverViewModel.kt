/*
 * Turns SkinManager change callbacks into a LiveData event. The view model registers as a listener
 * when created and unregisters in onCleared, so the manager stops calling it after it is cleared.
 */
package com.lanlatix.weparty.skin.viewmodel

import com.lanlatix.frame.mvvm.livedata.PendingLiveData as EventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.skin.manager.skinManager
import skinlistener.SkinChangeListener

class SkinObserverViewModel: BaseViewModel(), SkinChangeListener {
    val skinChanged : EventLiveData<Unit> = EventLiveData()

    init {
        skinManager.addListener(this)
    }

    override fun onCleared(){
        super.onCleared()
        skinManager.removeListener(this)
    }

    override fun onSkinChanged() {
        skinChanged.setLiveData(Unit)
    }
}
