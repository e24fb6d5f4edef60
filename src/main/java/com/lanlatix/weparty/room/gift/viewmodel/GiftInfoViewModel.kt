/*
 * Looks up a gift's info by id and returns the SingleLiveData at once. A coroutine fills it in
 * later.
 */
package com.lanlatix.weparty.room.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import app.common.data.Result2 as DataResource
import kotlinx.coroutines.launch

class GiftInfoViewModel : BaseViewModel() {

    fun getGiftInfo(giftId: Long?): LiveData<GiftInfo?> {
        val result = SingleLiveData<GiftInfo?>()
        getOrCreateScope().launch {
            // A null id and a zero id both send null without calling GiftModule. Only a non-zero
            // id is looked up, and any result that is not Success also sends null.
            when {
                giftId == null -> result.send(null)
                giftId != 0L -> {
                    val res = GiftModule.instance.getGiftInfo(giftId)
                    if (res is DataResource.Success) {
                        result.send(res.data)
                    } else {
                        result.send(null)
                    }
                }
                else -> result.send(null)
            }
        }
        return result
    }
}
