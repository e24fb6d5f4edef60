/*
 * Holds a music count as pending live data; setCount forwards each value straight into it through
 * setLiveValue.
 */
package com.lanlatix.weparty.music.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutablePendingLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

class MusicCountViewModel : BaseViewModel() {
    val count = MutablePendingLiveData<Int>()

    fun setCount(currentCount: Int) {
        count.setLiveValue(currentCount)
    }
}
