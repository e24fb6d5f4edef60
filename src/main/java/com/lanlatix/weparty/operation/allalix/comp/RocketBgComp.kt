/*
 * Drives a background animation from a countdown value read from the activity-scoped view model.
 * Each countdown update cancels the previous coroutine and starts a new schedule that steps
 * through the time-band statuses and ends with the countdown status. showStatus and the player
 * callbacks share currentStatus and playingStatus. A switch stops the running animation, and the
 * end or error callback clears currentStatus and then plays the stored playingStatus.
 */
package com.lanlatix.weparty.operation.allalix.comp

import androidx.lifecycle.LifecycleOwner
import app.effect.anim.AnimExtraConfig
import app.log.Logger3
import app.allalix.model.countdownBgUrl
import app.allalix.model.status1Url
import app.allalix.model.status2Url
import app.allalix.model.status3Url
import app.allalix.model.status4Url
import app.allalix.model.statusCountdownUrl
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 火箭背景
 */
class RocketBgComp(lifecycleOwner: LifecycleOwner, private val bgView: WeAnimView) : ViewComponent(lifecycleOwner) {
    companion object {
        private const val TAG = "RocketBgComp"
    }

    // 播放结束后要展示的状态
    private var playingStatus: RocketStatus? = null
    // 当前状态
    private var currentStatus: RocketStatus? = null
    /**
     * Launched in a standalone scope that is not tied to the lifecycle, so it is cancelled in
     * onDestroy and before each restart.
     */
    private var updateJob: Job? = null

    private val viewModel by activityViewModels<AllaLixMainViewModel>()

    override fun onCreate() {
        super.onCreate()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        updateJob?.cancel()
        updateJob = null
    }

    private fun observeViewModel() {
        // Each emitted value restarts the schedule, so a new countdown replaces the old one and
        // does not run beside it.
        viewModel.countdown.observe(viewLifecycleOwner) {
            startCountdown()
        }
    }

    private fun startCountdown() {
        var originCountDown = viewModel.countdown.value ?: 0L
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatcher.mainImmediate).launch {
            // Each pass jumps straight to the lower bound of the current band. For example,
            // 40,000,000 gives STATUS1 and waits 7,600,000. Then 32,400,000 gives STATUS2,
            // 21,600,000 gives STATUS3, and 10,800,000 gives STATUS4, each waiting 10,800,000.
            // Zero ends the loop. A countdown of zero or less shows the countdown status at once.
            while(originCountDown > 0L) {
                val curStatus = when {
                    originCountDown > RocketStatus.STATUS1.timePeriod -> RocketStatus.STATUS1
                    originCountDown > RocketStatus.STATUS2.timePeriod -> RocketStatus.STATUS2
                    originCountDown > RocketStatus.STATUS3.timePeriod -> RocketStatus.STATUS3
                    else -> RocketStatus.STATUS4
                }
                showStatus(curStatus)
                val delayCountDown = originCountDown - curStatus.timePeriod
                originCountDown -= delayCountDown
                delay(delayCountDown)
            }

            showStatus(RocketStatus.STATUS_COUNTDOWN)
        }
    }

    fun showStatus(status: RocketStatus?) {
        if (status == currentStatus) {
            return
        }
        val originStatus = currentStatus
        if (originStatus == RocketStatus.STATUS_COUNTDOWN || originStatus == RocketStatus.STATUS_UP) {
            // 倒计时和起飞状态不能被打断
            return
        }
        // Only the target is stored here. The new animation starts from playEndCallback once the
        // stopped playback reports its end and currentStatus has been cleared.
        if (originStatus != null) {
            if (status != null) {
                currentStatus = status
                playingStatus = status
                bgView.stopPlay()
            }
        } else {
            if (status != null) {
                currentStatus = status
                // When this animation finishes, the chain moves to the next id, so the countdown
                // status is followed by the take-off status, and then by STATUS1.
                playingStatus = RocketStatus.getNextStatus(status)
                playAnim(status.url, status.loop)
            }
        }
    }

    private fun playAnim(resName: String, loop: Int = 0) {
        bgView.setConfig(AnimExtraConfig(loop))
        bgView.setListener(object : PlayerListener {

            override fun onPlayEnd() {
                super.onPlayEnd()
                // Clearing currentStatus lets the following showStatus call take the branch that
                // starts playback.
                currentStatus = null
                playEndCallback()
            }

            override fun onError(errorCode: String) {
                super.onError(errorCode)
                currentStatus = null
                playEndCallback()
                Logger3.e(TAG, "playAnim, onPlayError-errorCode:$errorCode")
            }
        })
        bgView.loadUrl(resName)
    }

    private val playEndCallback: (() -> Unit) = {
        if (isHostInvalid) {
            Logger3.w(TAG, "playEndCallback, isInvalid")
        } else {
            showStatus(playingStatus)
        }
    }

    /**
     * timePeriod is the exclusive lower bound in milliseconds of each countdown band. nextId sets
     * what plays after a finished animation.
     */
    enum class RocketStatus(val id: Int, val nextId: Int, val timePeriod: Long, val url: String, val loop: Int = 0) {
        STATUS1(1, 2, 32400000, countdownBgUrl, -1), //倒计时超过9小时
        STATUS2(2, 3, 21600000, status1Url, -1), //倒计时超过6小时
        STATUS3(3, 4, 10800000, status2Url, -1), //倒计时超过3小时
        STATUS4(4, 5, 0, status3Url, -1), //3小时内
        STATUS_COUNTDOWN(5, 6, 0, status4Url), //倒计时状态
        STATUS_UP(6, 1, 0, statusCountdownUrl), //起飞状态
        ;

        companion object {
            /**
             * Linear search that returns null for an id with no entry.
             */
            fun findById(id: Int): RocketStatus? {
                return RocketStatus.entries.firstOrNull {
                    it.id == id
                }
            }

            fun getNextStatus(status: RocketStatus): RocketStatus? {
                return findById(status.nextId)
            }
        }
    }

}
