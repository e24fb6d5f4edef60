/*
 * Runs the round-countdown overlay of a rocket game screen. It observes round events from a view
 * model, runs a per-second countdown to the next round, and lets the user page a view pager with
 * previous and next buttons. A nested CountDownTimer subclass calls back into the component on
 * each tick to show mm:ss, and on finish it hides the countdown and tells the listener. Only one
 * timer exists at a time, because starting a new one cancels the old one and destroy cancels it
 * too. refreshNavigation recomputes button and countdown visibility from the current pager
 * position.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.os.CountDownTimer
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.game.binding.RocketBgBinding
import app.game.binding.RoundCountdownBinding
import app.rocket.RocketRoundInfo
import app.rocket.guide.RocketRoundGuide
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import guide.GuideManager
import rocket.ui.RocketViewListener

class RocketRoundComp(lifecycleOwner: LifecycleOwner, private val binding: RocketBgBinding, private val callback: RocketViewListener) : ViewComponent(lifecycleOwner) {

    /**
     * Null whenever no countdown is running; refreshNavigation treats a non-null value as
     * "countdown active".
     */
    private var countDownTimer: CountDownTimer? = null

    private val rocketViewModel by createViewModelLazy(RocketViewModel::class, { viewModelStoreOwner.viewModelStore }, { GameViewModelFactory() })

    val layoutRocketRound: RoundCountdownBinding
        get() = binding.roundLayout

    private fun bindClickListeners() {
        layoutRocketRound.preButton.setOnClickListener {
            goToPreviousPage()
        }
        layoutRocketRound.nextButton.setOnClickListener {
            goToNextPage()
        }
    }

    private fun observeViewModel() {
        rocketViewModel.getRocketEvents().observe(viewLifecycleOwner, Observer { info ->
            updateCountdown(info)
            // The guide's round count is set before GuideManager.show is called, and both run one
            // second later in lifecycleScope.
            if (info.needShowGuide) {
                lifecycleScope.launch {
                    // Give the round layout a moment before showing the guide
                    delay(1000L)
                    RocketRoundGuide.roundCount = info.totalRoundNum
                    GuideManager.show("guide_type_rocket_round")
                }
            }
        })
    }

    fun goToNextPage() {
        // On the last page this returns without moving. With 3 items, current item 1 moves to 2
        // with animation, while current item 2 stays put.
        val next = if (binding.viewPager.currentItem >= callback.getPagerAdapterItemCount() - 1) return else binding.viewPager.currentItem + 1
        binding.viewPager.setCurrentItem(next, true)
    }

    fun goToPreviousPage() {
        // On page 0 the method returns, so the index never goes negative.
        val next = if (binding.viewPager.currentItem <= 0) return else binding.viewPager.currentItem - 1
        binding.viewPager.setCurrentItem(next, true)
    }

    fun onCountdownFinished() {
        if (isHostInvalid()) return
        // Cancelling also clears the field, so a later refreshNavigation keeps the countdown views
        // hidden.
        cancelCountdown()
        layoutRocketRound.countdownTimeTips.setGone()
        layoutRocketRound.countdownTime.setGone()
        callback.onNextRoundCountdownFinished()
    }

    fun updateCountdown(status: RocketRoundInfo) {
        // Zero or negative seconds hide the countdown. Otherwise seconds become milliseconds, so
        // 90 gives 90000, and any running timer is restarted.
        if (status.nextRoundStartSec <= 0) {
            layoutRocketRound.countdownTimeTips.setGone()
            layoutRocketRound.countdownTime.setGone()
        } else {
            layoutRocketRound.countdownTimeTips.setVisible()
            layoutRocketRound.countdownTime.setVisible()
            startCountdown(status.nextRoundStartSec.toLong() * 1000)
        }
    }

    fun refreshNavigation() {
        val position = binding.viewPager.currentItem
        layoutRocketRound.preButton.setVisibleIf(position > 0)
        layoutRocketRound.nextButton.setVisibleIf(position < callback.getPagerAdapterItemCount() - 1)
        // The countdown shows only on the page whose 1-based number equals the rocket count, and
        // only while a timer exists. For example, a count of 3 shows it at position 2.
        if (rocketViewModel.getRocketCount() == position + 1 && countDownTimer != null) {
            layoutRocketRound.countdownTimeTips.setVisible()
            layoutRocketRound.countdownTime.setVisible()
        } else {
            layoutRocketRound.countdownTimeTips.setGone()
            layoutRocketRound.countdownTime.setGone()
        }
    }

    fun setRoundText(round: Int) {
        layoutRocketRound.roundNum.text = round.toString()
        refreshNavigation()
    }

    private fun startCountdown(futureTime: Long) {
        // Cancelling first keeps two timers from writing into the same views.
        cancelCountdown()
        countDownTimer = RoundCountdownTimer(futureTime, this)
        countDownTimer?.start()
    }

    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun showCountdownTime(millisUntilFinished: Long) {
        // Integer division truncates, so 89500 ms gives 89 s, which shows as "01:29".
        val totalSeconds: Long = millisUntilFinished / 1000
        val minutes: Long = totalSeconds / 60
        val remainingSeconds: Long = totalSeconds % 60
        val timeString = String.format(Locale.ENGLISH, "%02d:%02d", minutes, remainingSeconds)
        layoutRocketRound.countdownTime.text = timeString
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a running timer from calling back into the component after destroy.
        cancelCountdown()
    }

    /**
     * Ticks every 1000 ms and holds a strong reference to the component until it is cancelled or
     * finishes.
     */
    class RoundCountdownTimer(millisInFuture: Long, private val comp: RocketRoundComp) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            comp.showCountdownTime(millisUntilFinished)
        }

        override fun onFinish() {
            comp.onCountdownFinished()
        }
    }
}
