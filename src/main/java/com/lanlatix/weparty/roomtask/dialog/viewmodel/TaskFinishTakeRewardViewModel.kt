/*
 * Publishes the blow-up effect through effectLiveData when checkEffectResource runs. If
 * checkIfNeedDownload reports no download is needed, the effect is parsed and posted; otherwise
 * loading is started and null is posted instead.
 */
package com.lanlatix.weparty.roomtask.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import kotlinx.coroutines.launch

class TaskFinishTakeRewardViewModel  : VapcEffectViewModel() {
    companion object {
        private val blowUpEffectPath = App.instance.ossService.resolveUrl("/room_task/aladdin/blow_up.mp4")
    }

    val effectLiveData = MutableLiveData<EffectInfo?>()

    // 检测资源是否下载
    fun checkEffectResource() {
        getOrCreateScope().launch {
            if (!checkIfNeedDownload(blowUpEffectPath)) {
                updateLiveData(effectLiveData, parseEffect(blowUpEffectPath))
            } else {
                // The result of this load is discarded; observers get null from this call even
                // after loading finishes.
                loadEffect(blowUpEffectPath)
                updateLiveData(effectLiveData, null)
            }
        }
    }
}
