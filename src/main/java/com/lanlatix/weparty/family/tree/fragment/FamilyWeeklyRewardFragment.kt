/*
 * Shows the weekly family reward list from a view model shared with the hosting activity. loadData
 * calls refreshData, which observes getWeeklyConfig: a successful result with items fills the
 * list, while an empty result or a failure shows a single empty-state row. The rule button opens a
 * routed dialog and passes it the reward rule text.
 */
package com.lanlatix.weparty.family.tree.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import binder.WeeklyRewardItemBinder
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import app.common.data.Result2 as ApiResult
import common.lazyLoad
import config.StoreViewModel
import databinding.FragmentFamilyWeeklyRewardBinding
import factory.FamilyRankViewModelFactory
import model.RankEmptyState
import model.WeeklyRewardItem

class FamilyWeeklyRewardFragment : BaseFragment(R.layout.fragment_family_weekly_reward) {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance.
     */
    private val familyRankTreeViewModel by activityViewModels<FamilyRankTreeViewModel> { FamilyRankViewModelFactory() }

    private val listAdapter by lazyLoad {
        MultiTypeListAdapter<WeeklyRewardItem>()
    }

    private val binding by viewBinding(FragmentFamilyWeeklyRewardBinding::bind)

    /**
     * onCurrentItemsSet swaps in the one-row list directly, so notifyDataSetChanged is needed to
     * redraw the whole list.
     */
    private fun showEmptyView() {
        val data = arrayListOf<RankEmptyState>()
        data.add(RankEmptyState())
        listAdapter.onCurrentItemsSet(data)
        listAdapter.notifyDataSetChanged()
    }

    private fun refreshData() {
        // The observer is tied to the view lifecycle and stops when the view is destroyed.
        familyRankTreeViewModel.getWeeklyConfig().observe(viewLifecycleOwner) {
            // Result states other than Success and Failure leave the list unchanged.
            when(it) {
                is ApiResult.Success -> {
                    // An empty items list shows the single empty-state row instead.
                    if (it.data.items.isEmpty()) {
                        showEmptyView()
                    } else {
                        listAdapter.submitItems(it.data.items)
                    }
                }
                is ApiResult.Failure -> {
                    showEmptyView()
                }
                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        WeeklyRewardItemBinder(this).apply {
            // Rows of type WeeklyRewardItem are drawn by this binder.
            listAdapter.register(WeeklyRewardItem::class.java, this)
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = listAdapter
        }
        // A null lookup does nothing, but a non-null result that is not a BaseDialogFragment makes
        // the cast throw.
        binding.ruleView.setOnClickListener {
            (FragmentRouter.getFragment("/family/rank_reward") as BaseDialogFragment?)?.let { fragment ->
                fragment.arguments = Bundle().apply {
                    // The dialog reads the rule text under the key family_reward_rule.
                    putString("family_reward_rule", StoreViewModel.getRewardRule())
                }
                fragment.show(childFragmentManager)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }
}
