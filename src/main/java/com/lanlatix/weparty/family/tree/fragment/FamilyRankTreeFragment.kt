/*
 * Shows the weekly rank board for the signed-in user's family as a vertical list. initViews binds
 * member rows to RankMemberItemBinder and attaches the adapter to the RecyclerView. loadData then
 * fetches the board through a view model scoped to the host activity. A non-empty result replaces
 * the list, while an empty result or a failure shows a single empty-state row.
 */
package com.lanlatix.weparty.family.tree.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DateUtil
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FamilyStarInfoData
import com.lanlatix.weparty.family.data.MemberInfo
import party.databinding.RecyclerViewBinding
import com.lanlatix.weparty.family.viewmodel.tree.FamilyRankTreeViewModel
import com.lanlatix.weparty.profile.ProfileProvider
import app.common.data.Result2 as ApiResult
import app.common.data.lazyUnsynchronized as lazyFast
import factory.FamilyRankViewModelFactory
import binder.RankMemberItemBinder
import rank.RankEmptyState

class FamilyRankTreeFragment : BaseFragment(R.layout.fragment_family_rank) {
    private val binding: RecyclerViewBinding by viewBinding { RecyclerViewBinding.bind(it) }

    /**
     * Scoped to the activity, so fragments of the same activity share one instance built by
     * FamilyRankViewModelFactory.
     */
    private val familyRankViewModel: FamilyRankTreeViewModel by activityViewModels { FamilyRankViewModelFactory() }
    private var familyStarInfo:FamilyStarInfoData? = null

    private val rankListAdapter: MultiTypeListAdapter<MemberInfo> by lazyFast { MultiTypeListAdapter() }

    private fun refreshData() {
        val nowTime = DateUtil.toDateString(System.currentTimeMillis())

        // The family id is null when the user or their family info is absent, and it is passed on
        // unchanged; the fragment is the lifecycle owner of the observer.
        familyRankViewModel.getWeeklyRankBoard(nowTime, ProfileProvider.CurrentUser.userInfo()?.familyInfo?.id).observe(this) {
            when (it) {
                is ApiResult.Success -> {
                    // An empty success ends in the same empty-state row as a failure.
                    if (it.data.list.isEmpty()) {
                        showEmptyView()
                    } else {
                        rankListAdapter.submitList(it.data.list)
                    }
                }
                is ApiResult.Failure -> {
                    showEmptyView()
                }
            }
        }
    }

    private fun showEmptyView() {
        // Sets the empty-state item directly as the current items instead of going through
        // submitList, then forces a full redraw.
        rankListAdapter.onCurrentItemsSet(mutableListOf<Any>().apply {
            add(RankEmptyState())
        })
        rankListAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        super.initViews()
        familyStarInfo = activity?.intent?.getParcelableExtra("family_tree_avatar")
        rankListAdapter.register(MemberInfo::class.java, RankMemberItemBinder())

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        // Leaves scrolling to an enclosing scrolling parent rather than the list itself.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = rankListAdapter
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }
}
