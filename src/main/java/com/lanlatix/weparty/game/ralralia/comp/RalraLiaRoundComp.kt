/*
 * Drives a round switcher bar from the shared game view model. The previous and next arrows call
 * into the view model, and each state emission either hides the bar or shows the selected round,
 * with an arrow only where a neighbouring round exists. Both the listeners and the observer are
 * set up in onCreate.
 */
package com.lanlatix.weparty.game.ralralia.comp

import androidx.lifecycle.LifecycleOwner
import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import app.game.binding.RoundSwitcherBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory

class RalraLiaRoundComp(
    lifecycleOwner: LifecycleOwner,
    val binding: RoundSwitcherBinding
) : ViewComponent(lifecycleOwner) {
    private val ralraLiaViewModel: RalraLiaViewModel by activityViewModels { GameViewModelFactory() }

    private fun bindClickListeners() {
        binding.ivRoundPrev.setOnClickListener { ralraLiaViewModel.previousRound() }
        binding.ivRoundNext.setOnClickListener { ralraLiaViewModel.nextRound() }
    }

    private fun observeViewModel() {
        ralraLiaViewModel.stateData.observe(viewLifecycleOwner) { state ->
            if (!state.showRoundNum) {
                // Returning early leaves the label and arrows as last set, but they are hidden
                // along with the root.
                binding.root.setGone()
                return@observe
            }
            binding.root.setVisible()
            binding.tvRound.text = ResourceUtil.getString(R.string.common_round_s, state.selectedRoundNum.toString())
            // With three rounds, round 1 hides the previous arrow, round 3 hides the next arrow,
            // and round 2 shows both.
            binding.ivRoundPrev.setVisibleIf(state.selectedRoundNum > 1)
            binding.ivRoundNext.setVisibleIf(state.selectedRoundNum < state.totalRoundNum)
        }
    }

    override fun onCreate() {
        super.onCreate()
        bindClickListeners()
        observeViewModel()
    }
}
