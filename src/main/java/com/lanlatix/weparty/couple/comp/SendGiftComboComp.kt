/*
 * Drives a gift combo button: the view's callbacks reach this component, which resends the
 * controller's current gift through the gift view model, while view-model LiveData decides when
 * the combo view is shown, refreshed or finished. A successful send of a comboable gift starts or
 * refreshes the combo countdown. Insufficient currency or the daily diamond limit ends the combo,
 * and insufficient currency also opens recharge. Each sent gift is stamped with elapsed realtime,
 * so the combo can resume with whatever is left of its 3 s window. onCreate binds the view
 * listener before registering the observers.
 */
package com.lanlatix.weparty.couple.comp

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.weparty.gift.GiftViewModelProvider
import com.lanlatix.weparty.gift.data.NumberParser
import com.lanlatix.weparty.gift.data.GiftTodayDiamondConsumeLimitedError
import com.lanlatix.weparty.gift.view.SendGiftComboListener
import com.lanlatix.weparty.gift.view.SendGiftComboView
import com.lanlatix.weparty.wallet.RechargeHelper
import com.lanlatix.weparty.wallet.data.CurrencyNotSufficientError
import combo.ComboController
import result.ResultHandler
import app.common.data.Result2 as ApiResult
import base.lazyMember

class SendGiftComboComp(lifecycleOwner: LifecycleOwner, private val comboView: SendGiftComboView) :
    ViewComponent(lifecycleOwner),
    SendGiftComboListener {

    private val giftViewModel by lazyMember {
        GiftViewModelProvider.forOwner(host)
    }

    /**
     * Holds the elapsed-realtime stamp and the gift of the last send; written by giftSentLiveData
     * and read when showComboLiveData emits false.
     */
    private var lastGiftPair: Pair<Long, NumberParser>? = null

    private val comboCreator by lazyMember {
        ComboController()
    }

    private val comboController: ComboController
        get() = comboCreator

    override fun onCreate() {
        super.onCreate()
        initViews()
        bindListeners()
        observeViewModels()
    }

    private fun initViews() {
    }

    private fun bindListeners() {
        comboView.setOnSendGiftComboListener(this)
    }

    private fun observeViewModels() {
        // With no view model, no observers are registered and sendCombo sends nothing.
        val giftViewModel = this.giftViewModel ?: return
        giftViewModel.showComboLiveData.observe(lifecycleOwner) { showCombo ->
            if (showCombo) {
                hideComboView()
                return@observe
            }
            // Resume the combo if the last gift was sent less than 3 s ago.
            val lastGiftPair = this.lastGiftPair ?: return@observe
            val timeElapsed = SystemClock.elapsedRealtime() - lastGiftPair.first
            // Example: a gift sent 1200 ms ago gives remain 1800, so the combo reappears with 1800
            // ms left; at 3000 ms or more nothing is shown.
            val remain = 3000 - timeElapsed
            if (remain > 0) {
                showComboGift(lastGiftPair.second, remain)
            }
        }
        giftViewModel.giftSentLiveData.observe(lifecycleOwner) { gift ->
            lastGiftPair = Pair(SystemClock.elapsedRealtime(), gift)
        }

        giftViewModel.comboResultLiveData.observe(lifecycleOwner) { result ->
            when (val apiResult = result.result) {
                is ApiResult.Success -> {
                    // Results are dropped while showComboLiveData is true or has no value yet.
                    val showCombo = giftViewModel.showComboLiveData.value ?: return@observe
                    if (!showCombo) {
                        val giftInfo = result.giftInfo ?: return@observe
                        if (giftInfo.canCombo()) {
                            showComboGift(result)
                        }
                    }
                }
                is ApiResult.Failure -> {
                    val showCombo = giftViewModel.showComboLiveData.value ?: return@observe
                    if (!showCombo) {
                        ResultHandler.handle(apiResult)
                        val apiError = apiResult.error
                        val notEnough = apiError is CurrencyNotSufficientError
                        val exceed = apiError is GiftTodayDiamondConsumeLimitedError
                        // Both errors finish the combo view, but only insufficient currency goes
                        // on to the recharge dialog.
                        if (notEnough || exceed) {
                            hideComboView()
                        }
                        if (notEnough) {
                            showRechargeDialog()
                        }
                    }
                }
            }
        }
    }

    override fun sendCombo() {
        // The controller is reset before its current gift is read, and nothing is sent when it has
        // no current gift.
        comboController.reset()
        val gift = comboController.currentGift() ?: return
        giftViewModel?.sendGift(gift)
    }

    override fun pauseCombo() {
        comboController.pause()
    }

    private fun hideComboView() {
        comboView.finishCombo()
    }

    private fun showComboGift(gift: NumberParser, delay: Long = 3000) {
        // A controller that is already running keeps its gift; only the view is refreshed with the
        // new count and delay.
        if (!comboController.isRunning) {
            comboController.start(gift)
        }
        // The displayed count is amount times multiplier, so amount 5 with multiplier 2 shows 10;
        // delay defaults to 3000 ms.
        comboView.showCombo(gift.amount * gift.multiplier, delay)
    }

    private fun showRechargeDialog() {
        // With no activity attached, no recharge dialog is shown.
        val activity = this.activity ?: return
        val fm = activity.supportFragmentManager
        RechargeHelper.showRecharge(activity, fm)
    }
}
