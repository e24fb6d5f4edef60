/*
 * Relays count values and bare refresh signals through two frame live data streams, fed by
 * setCount and notifyRefresh.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData as FrameLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class BrileLioEventViewModel : BaseViewModel() {
    val countLiveData = FrameLiveData<Int>()

    val refreshLiveData = FrameLiveData<Unit>()

    fun notifyRefresh() {
        refreshLiveData.send(Unit)
    }

    fun setCount(count: Int) {
        countLiveData.send(count)
    }

    companion object
}
