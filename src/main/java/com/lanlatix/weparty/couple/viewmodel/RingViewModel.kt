/*
 * Holds the couple's ring info, which is set from outside through setRingInfo and read through the
 * ringInfo LiveData.
 */
package com.lanlatix.weparty.couple.viewmodel

import androidx.lifecycle.LiveData as BaseLiveData
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.couple.data.RingInfo

class RingViewModel : BaseViewModel() {
    val ringInfo: BaseLiveData<RingInfo> = PendingLiveData<RingInfo>()

    fun setRingInfo(ringInfo: RingInfo) {
        postLiveValue(this.ringInfo, ringInfo)
    }
}
