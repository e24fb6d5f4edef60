/*
 * Shows and drives the gift combo button from the gift view model's state. Each gift send is
 * stored with its time, and when sending finishes the button returns with only the unused part of
 * the 3000 ms window. A successful filter result for a gift that can combo shows the button, while
 * a failure shows a toast and closes it only on insufficient currency or the daily coin limit. The
 * view calls back through ComboListener: onCombo adds to the ComboSession and re-submits its
 * pending param, and onComboHide resets the session.
 */
package com.lanlatix.weparty.module.gift.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import combo.ComboSession
import app.common.data.LazyUtils
import app.common.data.Result2
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.weparty.module.gift.data.SendGiftParam
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import viewmodel.ToastHelper

class SendGiftComboComp(
    lifecycleOwner: LifecycleOwner,
    private val comboView: SendGiftComboView
) : ViewComponent(lifecycleOwner), ComboListener {

    /**
     * Time in elapsedRealtime milliseconds and the param of the most recent send, used to resume
     * the countdown after sending ends.
     */
    private var lastCombo: Pair<Long, SendGiftParam>? = null

    val comboCreator by LazyUtils.lazyUnsynchronized {
        ComboSession()
    }

    private val giftViewModel by LazyUtils.lazyUnsynchronized {
        GiftModule.instance.observeGiftState(requireHostActivity())
    }

    private fun observeViewModels() {
        giftViewModel?.run {
            sendingState.observePending(viewLifecycleOwner, Observer {
                if (it) {
                    hideComboView()
                } else {
                    // Resume the combo countdown with the time left since the last send
                    lastCombo?.let {
                        val now = SystemClock.elapsedRealtime()
                        val diff = now - it.first
                        // Example: send recorded at 10000, sending ends at 11200, so diff is 1200
                        // and the countdown restarts with 1800 ms; at 3000 or more nothing is
                        // shown.
                        if (diff < 3000) {
                            showCombo(it.second, 3000 - diff)
                        }
                    }
                }
            })
            giftSendState.observePending(viewLifecycleOwner, Observer {
                lastCombo = SystemClock.elapsedRealtime() to it
            })
            giftFilterState.observePending(viewLifecycleOwner, Observer {
                val result = it.res
                when (result) {
                    is Result2.Success -> {
                        // A comparison with false also skips the case where sendingState has no
                        // value yet.
                        if (sendingState.value == false) {
                            it.gift?.takeIf { gift -> gift.canCombo() }?.let { gift ->
                                showCombo(it)
                            }
                        }
                    }
                    is Result2.Failure -> {
                        if (sendingState.value == false) {
                            ToastHelper.showFailure(result)
                            // Only these two errors close the combo; other failures leave the
                            // button and its countdown running.
                            if (result.error is CurrencyNotSufficientError || result.error is GiftTodayCoinConsumeLimitedError) {
                                hideComboView()
                            }
                        }
                    }
                    else -> {}
                }
            })
        }
    }

    override fun onCreate() {
        super.onCreate()
        observeViewModels()
    }

    override fun onPause() {
        super.onPause()
        // Hiding the view also calls onComboHide, so pausing resets the combo session.
        hideComboView()
    }

    override fun onResume() {
        super.onResume()
        // The view drops this listener when detached from the window, so it is set again on every
        // resume.
        comboView.setOnSendGiftComboListener(this)
    }

    fun showCombo(param: SendGiftParam, duration: Long = 3000) {
        // The session is started once; later calls while it is active only refresh the shown count
        // and countdown.
        if (!comboCreator.isActive()) {
            comboCreator.start(param)
        }
        // Example: combo 3 with count 10 shows x30.
        val totalCount = param.combo * param.count
        comboView.showCombo(totalCount, duration)
    }

    fun hideComboView() {
        comboView.hideCombo()
    }

    override fun onCombo() {
        comboCreator.addCombo()
        // Without a pending param nothing is sent to the view model.
        val param = comboCreator.pendingParam ?: return
        giftViewModel?.setGiftPageFilter(param)
    }

    override fun onComboHide() {
        comboCreator.reset()
    }
}
