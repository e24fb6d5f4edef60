/*
 * Shows a vertical list of friend-family rank rows and opens a family's home page when a row is
 * tapped. On load it observes the view model's friend rank LiveData. Each result replaces the
 * adapter's items with either the ranked rows or a single empty-state row. The adapter needs both
 * row types registered in initViews before results are bound. The fragment passes itself to the
 * row binder as the click listener.
 */
package com.lanlatix.weparty.family.home.rank

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.LoadResult
import base.createLazy
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.databinding.FragmentFriendFamilyRankBinding
import com.lanlatix.weparty.family.detail.adapter.EmptyStateViewBinder
import com.lanlatix.weparty.family.home.rank.adapter.FriendFamilyRankViewBinder
import com.lanlatix.weparty.family.viewmodel.rank.FamilyRankViewModel
import app.ui.decoration.SpaceItemDecoration
import factory.FamilyRankViewModelFactory
import listener.FamilyRankListener
import model.RankEmptyState
import model.RankItem

/**
 * 友好家族排行榜
 */
class FriendFamilyRankFragment : BaseFragment(R.layout.fragment_friend_family_rank), FamilyRankListener {

    private val binding by viewBinding(FragmentFriendFamilyRankBinding::bind)

    /**
     * Scoped to this fragment and built by the factory, so the rank data lives as long as the
     * fragment does.
     */
    private val familyRankViewModel by viewModels<FamilyRankViewModel> {
        FamilyRankViewModelFactory()
    }

    companion object {
        fun newInstance() = FriendFamilyRankFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * One adapter instance is reused, and each result swaps its items list.
     */
    private val adapter by createLazy { MultiTypeListAdapter() }

    override fun initViews() {
        super.initViews()
        binding.rvRank.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Converts 12dp to pixels for the gap between rank rows.
        binding.rvRank.addItemDecoration(SpaceItemDecoration(12f.dp()))
        adapter.register(RankItem::class.java, FriendFamilyRankViewBinder(this))
        adapter.register(RankEmptyState::class.java, EmptyStateViewBinder())
        binding.rvRank.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        refreshRank()
    }

    override fun onFamilyClick(id: Long) {
        super.onFamilyClick(id)
        // If the fragment is detached and activity is null, the tap does nothing.
        activity?.let {
            Router.build(it, "/family/home")
                .withLong("family_id", id)
                .navigate()
        }
    }

    private fun refreshRank() {
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        familyRankViewModel.friendFamilyRankLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadResult.Success -> {
                    // An empty success shows the same placeholder as a failure.
                    if (result.data.isEmpty()) {
                        showEmptyView()
                    } else {
                        adapter.items = result.data
                        // The whole list is redrawn because the items were replaced rather than
                        // diffed.
                        adapter.notifyDataSetChanged()
                    }
                }

                is LoadResult.Failure -> {
                    showEmptyView()
                }
            }
        }
    }

    private fun showEmptyView() {
        val emptyItem = RankEmptyState()
        // Replaces any earlier rank rows, so old entries disappear after a failure.
        adapter.items = listOf(emptyItem)
        adapter.notifyDataSetChanged()
    }
}
