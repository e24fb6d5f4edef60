/*
 * Copies a device id to the clipboard inside a coroutine and reports through the returned LiveData
 * whether the copy succeeded.
 */
package com.lanlatix.frame.deviceid.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.deviceid.DeviceIdService
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.TextUtil
import kotlinx.coroutines.launch

class DeviceIdViewModel : BaseViewModel() {
    fun copyDeviceIdToClipBoard(service: DeviceIdService): LiveData<Boolean> {
        val liveData = MutableLiveData2<Boolean>()
        viewModelScope.launch {
            // 本地值为空时再异步获取
            val deviceId = service.getDevId().ifEmpty { service.getNewDeviceId() }
            if (deviceId.isEmpty()) {
                notifyLiveData(liveData, false)
                return@launch
            }
            val isSuccess = TextUtil.copyToClipboard(deviceId, deviceId)
            notifyLiveData(liveData, isSuccess)
        }
        // This returns before the coroutine finishes, so callers must observe it to get the
        // result.
        return liveData
    }
}
