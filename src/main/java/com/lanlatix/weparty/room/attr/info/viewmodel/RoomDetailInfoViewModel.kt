/*
 * Gives the room detail info screen a dismiss event: dismiss posts Unit to dismissSignal from a
 * coroutine started by launchScope.
 */
package com.lanlatix.weparty.room.attr.info.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class RoomDetailInfoViewModel : BaseViewModel() {
    val dismissSignal = MutableLiveData<Unit>()
    fun dismiss() {
        launchScope().launch {
            updateLiveData(dismissSignal, Unit)
        }
    }
}
