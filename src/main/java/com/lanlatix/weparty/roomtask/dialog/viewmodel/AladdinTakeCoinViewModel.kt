/*
 * Loads the coin effect in a coroutine from getOrCreateScope and publishes the result through
 * effectLiveData for observers; each checkEffectResource call starts a new load.
 */
package com.lanlatix.weparty.roomtask.dialog.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import kotlinx.coroutines.launch

class AladdinTakeCoinViewModel : VapcEffectViewModel() {
    companion object {
        /**
         * Resolved once, when the companion object is first used, so App.instance must already
         * exist by then.
         */
        private val coinsEffectPath = App.instance.ossService.resolveUrl("/room_task/aladdin/coins.mp4")
    }

    val effectLiveData = MutableLiveData<EffectInfo?>()

    // 加载金币特效，并把结果更新到 effectLiveData
    fun checkEffectResource() {
        getOrCreateScope().launch {
            updateLiveData(effectLiveData, loadEffect(coinsEffectPath))
        }
    }
}
