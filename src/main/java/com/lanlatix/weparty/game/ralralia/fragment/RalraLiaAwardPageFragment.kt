/*
 * Shows one rank's rewards as a horizontal list, fed by the activity-scoped view model.
 * newInstance stores the rank in the arguments, and initViews sets up the adapter and list. Each
 * time the view model's reward map changes, observeViewModel reads the rank back and submits that
 * rank's list to the adapter.
 */
package com.lanlatix.weparty.game.ralralia.fragment

import activity.intToFloat
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import app.game.binding.AwardListBinding as FragmentRalraLiaAwardPageBinding
import com.lanlatix.weparty.game.ralralia.adapter.RewardDetailViewBinder
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import app.ui.decoration.EdgeSpacingDecoration
import app.common.data.lazyUnsynchronized

class RalraLiaAwardPageFragment : BaseFragment(R.layout.fragment_money_tree_award_page) {

    private val binding: FragmentRalraLiaAwardPageBinding by viewBinding(FragmentRalraLiaAwardPageBinding::bind)
    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * gets this same instance.
     */
    private val ralraLiaViewModel: RalraLiaViewModel by activityViewModels { GameViewModelFactory() }
    private val rewardListAdapter: MultiTypeListAdapter<RewardDetailData> by lazyUnsynchronized {
        MultiTypeListAdapter()
    }

    override fun initViews() {
        rewardListAdapter.register(RewardDetailData::class.java, RewardDetailViewBinder())
        binding.rvAward.apply {
            adapter = rewardListAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingDecoration(2.intToFloat(), 0.intToFloat(), 4.intToFloat()))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The rank is read on every update rather than cached.
        ralraLiaViewModel.rewardMapData.observe(viewLifecycleOwner) {
            // Without arguments the lookup key is null
            val rank = arguments?.getInt(EXTRA_RANK)
            // If the map has no entry for the key, an empty list is submitted and the page shows
            // no rewards.
            rewardListAdapter.submitList(it[rank] ?: listOf())
        }
    }

    companion object {
        private const val EXTRA_RANK = "rank"

        /**
         * The rank goes into the arguments bundle so it is still available when the framework
         * recreates the fragment.
         */
        fun newInstance(rank: Int): RalraLiaAwardPageFragment {
            return RalraLiaAwardPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_RANK, rank)
                }
            }
        }
    }
}
