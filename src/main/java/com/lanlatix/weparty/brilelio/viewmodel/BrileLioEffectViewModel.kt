/*
 * Adds to the base effect view model a call that loads an effect for a URL in the view model's
 * scope and delivers the result once through single-event live data.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import kotlinx.coroutines.launch

class BrileLioEffectViewModel : VapcEffectViewModel() {

    fun checkGetRewardEffect(url:String):LiveData<EffectInfo>{
        val result = SingleLiveData<EffectInfo>()
        getOrCreateScope().launch {
            emit(result, loadEffect(url))
        }
        // Returned before loading finishes; observers receive the value when emit runs.
        return result
    }

}
