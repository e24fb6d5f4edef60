/*
 * Lets the player pick the Classical or Quick Ludo mode, start matching with it, or exit. An
 * injected `mode` seeds selectedMode in onCreate. The two mode buttons change selectedMode, and
 * updateCheckMode mirrors it onto their checked states. The confirm button passes selectedMode to
 * startMatch on the activity-scoped LudoViewModel. Exit either cancels a pending match or leaves
 * the game, depending on the current game status.
 */
package com.lanlatix.weparty.ludo.mode

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.data.LudoGameMode
import com.lanlatix.weparty.data.LudoGameStatus
import com.lanlatix.weparty.ludo.LudoHelper
import com.lanlatix.weparty.ludo.R
import com.lanlatix.weparty.ludo.databinding.LayoutGameModeSelectBinding
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModel
import com.lanlatix.weparty.ludo.viewmodel.LudoViewModelFactory
import result.handleResult
import click.ClickListenerWrapper

class LudoGameModeSelectFragment : BaseFragment(R.layout.layout_game_mode_select) {

    private val binding by fragmentViewBinding(LayoutGameModeSelectBinding::bind)

    private val ludoViewModel: LudoViewModel by activityViewModels { LudoViewModelFactory() }

    /**
     * Read only once, in onCreate; a null value falls back to Classical.
     */
    var mode: LudoGameMode? = null

    private var selectedMode: LudoGameMode = LudoGameMode.Classical

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentRouter.autowire(this)
        // This runs after autowire so that an injected mode is seen: for example, Quick passed in
        // selects Quick, while no value gives Classical.
        selectedMode = mode ?: LudoGameMode.Classical
    }

    private fun clickExitBtn() {
        val gameInfo = LudoHelper.game.currentGameInfo()
        // A game still in Matching goes to cancelMatch; missing game info or any other status is
        // left through leaveGame.
        if (gameInfo?.gameStatus != LudoGameStatus.Matching) {
            showLoading()
            ludoViewModel.leaveGame().observe(viewLifecycleOwner) {
                it.handleResult()
            }
            dismissLoading()
        } else {
            ludoViewModel.cancelMatch()
        }
    }

    private fun initCheckList() {
        // Syncs the check states before any click, so the mode chosen in onCreate is shown at
        // once.
        updateCheckMode()
        binding.classicalBtn.setOnClickListener(ClickListenerWrapper {
            selectedMode = LudoGameMode.Classical
            updateCheckMode()
        })
        binding.quickBtn.setOnClickListener(ClickListenerWrapper {
            selectedMode = LudoGameMode.Quick
            updateCheckMode()
        })
    }

    /**
     * The two buttons act as a pair with exactly one checked, and Quick is checked whenever
     * selectedMode is not Classical.
     */
    private fun updateCheckMode() {
        val isClassical = selectedMode == LudoGameMode.Classical
        binding.classicalBtn.isChecked = isClassical
        binding.quickBtn.isChecked = !isClassical
    }

    override fun initViews() {
        super.initViews()
        initCheckList()
        binding.confirmBtn.setOnClickListener(ClickListenerWrapper {
            ludoViewModel.startMatch(selectedMode)
        })
        binding.exitBtn.setOnClickListener(ClickListenerWrapper {
            clickExitBtn()
        })
    }
}
