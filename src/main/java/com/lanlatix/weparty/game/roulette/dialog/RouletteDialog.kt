package com.lanlatix.weparty.game.roulette.dialog

import android.animation.Animator
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.util.post
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.data.Result2
import databinding.DialogRouletteBinding
import app.log.Logger3
import viewmodel.ToastHelper

class RouletteDialog : Fragment() {

    private val binding by viewBinding<DialogRouletteBinding>(DialogRouletteBinding::bind)

    private val rouletteViewModel by viewModels<RouletteViewModel> { GameViewModelFactory() }

    private fun onBetResult(result: Result2<Boolean>) {
        Logger3.info("tag_roulette_dialog", "betting rlt:$result")
        // Only a Success carrying true re-enables betting; a Success with false falls through to
        // the toast.
        if (result is Result2.Success && result.data) {
            gameInfo?.betEnable = true
            return
        }

        // Any non-Failure result gives null here, so no branch matches.
        when ((result as? Result2.Failure)?.error) {
            is CurrencyNotSufficientError -> {
                activity?.let { WalletModule.showRechargeDialog(it, it.supportFragmentManager) }
            }
        }
        // Shown for every unsuccessful result, including after the recharge dialog opens.
        ToastHelper.showResult(result)
    }

    class DelayedEndListener(private val runnable: Runnable) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) { }

        override fun onAnimationCancel(animation: Animator) { }

        override fun onAnimationRepeat(animation: Animator) { }

        override fun onAnimationEnd(animation: Animator) {
            // Android also calls onAnimationEnd after a cancel, so a cancelled animation still
            // posts the runnable with the 1000L delay.
            runnable.post(1000L)
        }
    }
}
