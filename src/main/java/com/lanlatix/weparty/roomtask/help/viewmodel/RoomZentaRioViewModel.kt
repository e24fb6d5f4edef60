/*
 * Launches coroutines in the base class scope that publish gift record availability and the
 * Aladdin task rule text to LiveData.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.roomtask.api.RoomTaskApi
import app.session.LocaleManagerHolder
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import kotlinx.coroutines.launch

class RoomZentaRioViewModel : BaseViewModel() {
    private val roomTaskHttpService : RoomTaskApi by lazyUnsynchronized {
        return@lazyUnsynchronized App.instance.networkService.getService(RoomTaskApi::class.java)
    }

    val available = MutableLiveData<Boolean>()
    val taskRule = MutableLiveData<String>()

    fun checkGiftRecordAvailable() {
        getOrCreateScope().launch {
            // Availability is always posted as false, without any request.
            updateValue(available, false)
        }
    }

    fun getAladdinTaskRule() {
        getOrCreateScope().launch {
            // Sends the current language tag, or an empty string if LocaleManagerHolder has no
            // instance.
            val result = roomTaskHttpService.getAladdinLampInfo(LocaleManagerHolder.getInstance()?.getLanguageTag() ?: "")
            // Failures post nothing, so taskRule keeps its last value. A success without data or a
            // rule posts an empty string.
            if (result is Result2.Success) updateValue(taskRule, result.data.data?.rule ?: "")
        }
    }
}
