/*
 * Lets the player choose 2 or 4 players and, when betting is enabled, a bet from a fixed ladder,
 * then starts a Ludo game through the view model shared with the host activity. Router autowiring
 * in onCreate fills betAmount, mode and maxPlayerNum, which are mapped to betNumIndex and
 * playerNum before initViews builds the UI. Those two fields are the shared state: click listeners
 * change them, the update methods redraw from them, and onPlayClick reads them. The exit button
 * either cancels matchmaking or leaves the game, depending on the current game status.
 */
package com.lanlatix.weparty.ludo.mode

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import clicklistener.ClickListenerWrapper
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.ludo.R
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import com.lanlatix.weparty.wallet.WalletHelper
import com.lanlatix.weparty.wallet.data.Currency
import databinding.LayoutGamePlayerNumSelectBinding
import app.common.data.Result2 as ApiResult
import resulthandler.handle
import resulthandler.handleFailure
import uiutil.dpToPx
import uiutil.hide
import uiutil.show

class LudoGamePlayerNumSelectFragment : BaseFragment(R.layout.layout_game_player_num_select) {

    private val binding by viewBinding { LayoutGamePlayerNumSelectBinding.bind(it) }
    /**
     * Scoped to the host activity, so the same LudoViewModel instance is shared with other
     * fragments of that activity.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel> { LudoViewModelFactory() }
    /**
     * Index into BET_NUM_LIST. The bet arrows keep it within range because updateBetCoinNum
     * disables each arrow at its end.
     */
    private var betNumIndex = 0 // 0点位none
    private var playerNum = 2

    /**
     * These three are set by autowire in onCreate and only read after that call.
     */
    var betAmount: Int? = null
    var mode: LudoGameMode? = null
    var maxPlayerNum: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentRouter.RouterAutowire.autowire(this)
        // For example, betAmount 500 gives index 2, while 250 or null gives -1 from indexOfFirst
        // and falls back to index 0.
        betNumIndex = BET_NUM_LIST.indexOfFirst { it == betAmount }.takeIf { it >= 0 } ?: 0
        // A maxPlayerNum of 4 gives 4, and 3 or null gives 2.
        playerNum = MAX_PLAYER_NUM_LIST.find { it == maxPlayerNum } ?: 2
    }

    override fun initViews() {
        super.initViews()
        // A null mode shows an empty label.
        binding.modeText.text = when (mode) {
            LudoGameMode.Classical -> AabViewUtil.getString(R.string.ludo_classic_mode)
            LudoGameMode.Quick -> AabViewUtil.getString(R.string.ludo_quick_mode)
            else -> ""
        }
        initCheckList()
        initBetLayout()
        binding.playBtn.setOnClickListener(ClickListenerWrapper { onPlayClick() })
        binding.exitBtn.setOnClickListener(ClickListenerWrapper { clickExitBtn() })
        binding.modeSwitchBtn.setOnClickListener(ClickListenerWrapper {
            ludoViewModel.refreshMode(mode ?: LudoGameMode.Classical)
        })
    }

    private fun clickExitBtn() {
        // Missing game info falls to the else branch and leaves the game.
        when (LudoHelper.manager.getGameInfo()?.gameStatus) {
            LudoGameStatus.Matching -> {
                showLoading()
                ludoViewModel.cancelMatch().observe(viewLifecycleOwner) {
                    it.handle()
                }
                dismissLoading()
            }
            else -> {
                ludoViewModel.leaveGame()
            }
        }
    }

    private fun initBetLayout() {
        if (!LudoHelper.manager.isBetEnabled()) {
            //隐藏setting
            betNumIndex = 0
            binding.betCl.hide()
            // The cast requires contentCl to sit in a ConstraintLayout, and the same holds for
            // buttonCl. Without the bet row, the content box is shorter and pushed further down.
            binding.contentCl.layoutParams = (binding.contentCl.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 116.dpToPx()
                topMargin = 50.dpToPx()
            }
            binding.buttonCl.layoutParams = (binding.buttonCl.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 32.dpToPx()
            }
            return
        }
        binding.betCl.show()
        binding.contentCl.layoutParams = (binding.contentCl.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = 186.dpToPx()
            topMargin = 16.dpToPx()
        }
        binding.buttonCl.layoutParams = (binding.buttonCl.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 16.dpToPx()
        }
        // Draws the starting bet and arrow states before any click.
        updateBetCoinNum()
        binding.betIncrease.setOnClickListener(ClickListenerWrapper {
            // There is no bound check here, because the increase arrow is disabled at the last
            // index.
            betNumIndex++
            updateBetCoinNum()
        })
        binding.betDecrease.setOnClickListener(ClickListenerWrapper {
            betNumIndex--
            updateBetCoinNum()
        })
    }

    private fun initCheckList() {
        updateCheckMode()
        binding.player2Check.setOnClickListener(ClickListenerWrapper {
            playerNum = 2
            updateCheckMode()
        })
        binding.player4Check.setOnClickListener(ClickListenerWrapper {
            playerNum = 4
            updateCheckMode()
        })
    }

    private fun onPlayClick() {
        // With no mode set, the play button does nothing.
        val targetMode= this.mode ?: return
        // Not enough coins for the selected bet
        if (WalletHelper.manager.getBalance(Currency.Coin) < BET_NUM_LIST[betNumIndex]) {
            LudoHelper.manager.showCoinNotEnough()
            return
        }
        // A successful start needs no action here. A failure goes to handleFailure.
        ludoViewModel.startGame(targetMode, playerNum,
            BET_NUM_LIST[betNumIndex]
        ).observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Failure -> it.handleFailure()
                is ApiResult.Success -> {}
            }
        }
    }

    private fun updateBetCoinNum() {
        // An index out of range leaves the display as it is.
        if (betNumIndex >= 0 && betNumIndex < BET_NUM_LIST.size) {
            // At index 5 the increase arrow is disabled, and at index 0 the decrease arrow is
            // disabled.
            binding.betIncrease.isEnabled = betNumIndex < BET_NUM_LIST.size - 1
            binding.betDecrease.isEnabled = betNumIndex > 0
            binding.betNumText.text = BET_NUM_LIST[betNumIndex].toString()
        }
    }

    private fun updateCheckMode() {
        // Any value other than 2 shows the 4-player option as checked.
        if (playerNum == 2) {
            binding.player2Check.isChecked = true
            binding.player4Check.isChecked = false
        } else {
            binding.player2Check.isChecked = false
            binding.player4Check.isChecked = true
        }
    }

    companion object {
        /**
         * Bet amounts are in coins, since onPlayClick compares them with the Currency.Coin
         * balance.
         */
        private val BET_NUM_LIST = arrayListOf(0, 100, 500, 1000, 10000, 100000)
        /**
         * The only player counts autowiring can select. Anything else falls back to 2.
         */
        private val MAX_PLAYER_NUM_LIST = arrayListOf(2, 4)
    }

}
