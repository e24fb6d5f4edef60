/*
 * Shows a family rank reward list in a vertical RecyclerView, fed by a view model shared with the
 * host activity. initViews registers the row binder and attaches the adapter, and loadData then
 * starts observing the weekly config result. Success with rows submits them; an empty list or a
 * failure puts a single empty-state row in their place.
 */
package com.lanlatix.weparty.family.tree.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import model.RankEmptyState
import model.RankRewardItem
import party.databinding.RecyclerViewBinding
import binder.RankRewardBinder
import factory.FamilyRankViewModelFactory
import app.common.data.Result2 as ApiResult
import core.createLazy

class FamilyRankRewardFragment : BaseFragment(R.layout.fragment_family_rank) {

    private val listAdapter by createLazy { MultiTypeListAdapter<RankRewardItem>() }
    private val binding: RecyclerViewBinding by viewBinding(RecyclerViewBinding::bind)

    /**
     * activityViewModels scopes the model to the activity, so fragments in that activity share one
     * instance and its weekly config.
     */
    private val familyRankTreeViewModel: FamilyRankTreeViewModel by activityViewModels {
        FamilyRankViewModelFactory()
    }


    override fun initViews() {
        super.initViews()
        listAdapter.register(RankRewardItem::class.java, RankRewardBinder())
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = listAdapter
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    private fun refreshData() {
        familyRankTreeViewModel.weeklyConfig.observe(viewLifecycleOwner) { result ->
            when(result) {
                is ApiResult.Success -> {
                    if (result.data.list.isEmpty()) {
                        showEmptyView()
                    } else {
                        listAdapter.submitItems(result.data.list)
                    }
                }
                is ApiResult.Failure -> {
                    showEmptyView()
                }
            }
        }
    }

    private fun showEmptyView() {
        // RankEmptyState is typed as a RankRewardItem, so the adapter's single item type also
        // holds the placeholder row.
        val list = arrayListOf<RankRewardItem>(RankEmptyState())
        listAdapter.setItems(list)
        // notifyDataSetChanged redraws every row after setItems replaces the whole list.
        listAdapter.notifyDataSetChanged()
    }
}
