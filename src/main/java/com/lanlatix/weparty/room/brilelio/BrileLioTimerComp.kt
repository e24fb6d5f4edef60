/*
 * Shows a countdown for a guard-treasure record taken from a shared view model's live data.
 * observeViewModel stores each emitted record in brileLio and redraws it. startTimer posts
 * timerRunnable one second later, and the runnable redraws and then reposts itself, so the display
 * ticks every second from onStart until onStop removes the pending run. updateTimerText works out
 * the remaining time from receiveTime in milliseconds and a per-status duration in seconds. It
 * then picks which views to show and what text they hold.
 */
package com.lanlatix.weparty.room.brilelio

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks as removeRunnable
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioData
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.room.R
import app.common.data.lazyUnsynchronized
import app.room.binding.BrileLioTimerBinding
import guardstatus.BrileLioStatusText
import app.member.callback.MemberDataCallback
import app.util.resource.ResourceUtil
import activity.setGone as gone
import activity.setVisible as visible
import kotlin.math.abs
import kotlin.math.max

class BrileLioTimerComp(lifecycleOwner: LifecycleOwner, private val binding: BrileLioTimerBinding) :
    ViewComponent(lifecycleOwner), MemberDataCallback {

    private var brileLio: BrileLioData? = null

    /**
     * Created on first access, which happens in observeViewModel during onCreate, since the host
     * activity is needed.
     */
    private val viewModel by lazyUnsynchronized {
        BrileLioModule.viewModelProvider.provideViewModel(requireHostActivity())
    }

    /**
     * Each run redraws and then schedules the next run, forming a one-second loop that only
     * stopTimer breaks.
     */
    private val timerRunnable = Runnable {
        updateTimerText()
        startTimer()
    }

    private fun observeViewModel() {
        viewModel?.treasureLiveData?.observe(viewLifecycleOwner) {
            val old = brileLio
            // 同一个守护宝箱且状态未变时，到期时间（秒）相差不足 3 秒则沿用旧的时间
            if (it != null && old != null && it.id == old.id && it.status == old.status) {
                when (it.guardStatus) {
                    BrileLioStatus.GUARDING, BrileLioStatus.GUARD_FAIL -> {
                        // 守护中/守护失败：按守护结束时间戳比较
                        val oldExpiredTimeStampSec = old.receiveTime / 1000 + old.guardTime
                        val newExpiredTimeStampSec = it.receiveTime / 1000 + it.guardTime
                        if (abs(oldExpiredTimeStampSec - newExpiredTimeStampSec) < 3) {
                            // Writes into the emitted object itself, so the stored record carries
                            // the old baseline and the countdown does not shift.
                            it.guardTime = old.guardTime
                            it.receiveTime = old.receiveTime
                        }
                    }

                    BrileLioStatus.GUARD_SUCCESS -> {
                        // 守护成功：按关房时间戳比较
                        val oldExpiredTimeStampSec = old.receiveTime / 1000 + old.roomCloseTime
                        val newExpiredTimeStampSec = it.receiveTime / 1000 + it.roomCloseTime
                        if (abs(oldExpiredTimeStampSec - newExpiredTimeStampSec) < 3) {
                            it.roomCloseTime = old.roomCloseTime
                            it.receiveTime = old.receiveTime
                        }
                    }

                    else -> {}
                }
            }
            // Null is stored too, which makes updateTimerText hide both views.
            brileLio = it
            updateTimerText()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        initListeners()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // The first tick lands one second after start. Any earlier redraw comes from the live-data
        // observer.
        startTimer()
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    private fun initViews() {

    }

    private fun initListeners() {

    }

    fun startTimer() {
        postDelayed(timerRunnable, 1000L)
    }

    fun stopTimer() {
        removeRunnable(timerRunnable)
    }

    fun updateTimerText() {
        val data = brileLio
        if (data == null) {
            // 没有守护数据时隐藏计时
            binding.timerTitle.gone()
            binding.timerDesc.gone()
            return
        }
        // 收到数据后经过的毫秒数
        val guardingDuration = System.currentTimeMillis() - data.receiveTime
        when (data.guardStatus) {
            BrileLioStatus.GUARDING -> {
                binding.timerTitle.visible()
                // Remaining milliseconds equal guardTime·1000 minus the elapsed time. Example: 600
                // s with 250_000 ms elapsed shows 350_000 ms. Once the time has passed, max clamps
                // the value to 0 instead of going negative.
                binding.timerTitle.text = DateUtils2.formatDurationOmitHours(max(data.guardTime * 1000 - guardingDuration, 0L))
                binding.timerDesc.visible()
                binding.timerDesc.text = ResourceUtil.getString(R.string.club_guard_treasure_guarding)
            }

            BrileLioStatus.GUARD_SUCCESS -> {
                // 守护成功时倒计时到关房时间
                binding.timerTitle.visible()
                binding.timerTitle.text = DateUtils2.formatDurationOmitHours(max(data.roomCloseTime * 1000 - guardingDuration, 0L))
                binding.timerDesc.visible()
                binding.timerDesc.text = ResourceUtil.getString(R.string.club_guard_treasure_success_room_close_time)
            }

            BrileLioStatus.GUARD_FAIL -> {
                binding.timerTitle.visible()
                binding.timerTitle.text = DateUtils2.formatDurationOmitHours(max(data.guardTime * 1000 - guardingDuration, 0L))
                binding.timerDesc.visible()
                // Uses the same guard-time countdown as GUARDING, but the description comes from
                // the status-text mapping rather than a fixed string.
                binding.timerDesc.text = BrileLioStatusText.text(data.guardStatus)
            }

            else -> {
                // Any other status hides the countdown but leaves the description visible with
                // empty text.
                binding.timerTitle.gone()
                binding.timerTitle.text = null
                binding.timerDesc.visible()
                binding.timerDesc.text = null
            }
        }
    }
}
