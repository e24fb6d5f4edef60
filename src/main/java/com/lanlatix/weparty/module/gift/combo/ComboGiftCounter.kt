/*
 * Debounces combo gift notifications: each SendGiftNotify with a comboFlag restarts a 3-second
 * countdown for that flag. Only when a flag stays quiet for the whole window is its last notify
 * turned into SendGiftItem values for the callback. Both maps are guarded by the countJobs
 * monitor. Countdowns run in GiftComboScope with a handler that drops failures, and cancel() stops
 * every pending countdown.
 */
package com.lanlatix.weparty.module.gift.combo

import com.lanlatix.weparty.module.gift.data.SendGiftItem
import com.lanlatix.weparty.module.gift.data.SendGiftNotify
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ComboGiftCounter(val callback: ComboGiftCallback) : CoroutineScope {

    companion object {
        private const val INTERVAL_MS = 3000L
    }

    private val scope = GiftComboScope() // combo礼物倒计时协程
    private val exceptionHandler = ComboExceptionHandler(CoroutineExceptionHandler)
    private var pendingNotifies = hashMapOf<String, SendGiftNotify>() // 等待统计的连击通知
    private var countJobs = hashMapOf<String, Job>() // 统计任务

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun cancel() {
        scope.cancel()
    }

    /**
     * Example: notifies with combo 1, 2, 3 for flag "a" arriving 1 s apart cancel two countdowns,
     * and one callback fires 3 s after the third, with combo 3.
     */
    fun handleComboNotify(notify: SendGiftNotify) {
        val flag = notify.comboFlag
        if (flag.isNullOrEmpty()) return
        synchronized(countJobs) {
            val save = countJobs[flag]
            save?.cancel(CancellationException("$flag combo+1"))
            startCount(notify, flag).also {
                countJobs[flag] = it
            }
        }
    }

    private fun startCount(notify: SendGiftNotify, comboFlag: String) = scope.launch(exceptionHandler) {
        // Blocks until handleComboNotify has stored this job under the flag, so the check below
        // sees it.
        synchronized(countJobs) { pendingNotifies[comboFlag] = notify }
        delay(INTERVAL_MS)
        val last = synchronized(countJobs) {
            // An older countdown that got past delay just as a newer notify replaced it fails this
            // check, so it neither removes the newer entry nor fires.
            val mine = countJobs[comboFlag] === this.coroutineContext[Job]
            if (mine) {
                pendingNotifies.remove(comboFlag)
                countJobs.remove(comboFlag)
            }
            mine
        }
        if (isActive && last) {
            callback.onGiftsUpdated(notify.toUidSet.map { SendGiftItem(notify.roomId, notify.fromUid, it, notify.giftInfo.name, notify.giftInfo.iconUrl, notify.combo, notify.ts) }.toMutableList())
        }
    }

    private class ComboExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures of the combo countdown are ignored.
        }
    }
}
