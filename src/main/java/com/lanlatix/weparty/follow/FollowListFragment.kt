/*
 * Displays the user's follow list in a pull-to-refresh RecyclerView backed by a multi-type
 * adapter. Each resume reports a page-show statistic and asks the view model to fetch the list,
 * and pull-to-refresh triggers the same fetch. Results arrive through LiveData: a success with
 * items becomes one FollowItemData per item, an empty success becomes one follow-empty row, and
 * any other result becomes one network-error row.
 */
package com.lanlatix.weparty.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import follow.binding.FollowListBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import follow.list.delegate.FollowDelegate
import follow.list.delegate.FollowEmptyDelegate
import follow.list.diff.FollowDiffCallback
import app.follow.FollowItemData
import app.follow.RelationEmptyErrorItemData
import app.follow.RelationItem

class FollowListFragment : BaseFragment(R.layout.fragment_follow_list) {
    private val binding by viewBinding(FollowListBinding::bind)

    private val followViewModel by viewModels<FollowViewModel> {
        FollowViewModelFactory()
    }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter(FollowDiffCallback(true))
    }

    private fun refreshData() {
        followViewModel.getFollowList()
    }

    /**
     * Replaces the whole list with a single placeholder row, so any follows shown before are
     * cleared.
     */
    private fun showEmpty() {
        val result = arrayListOf<RelationItem>()
        result.add(RelationEmptyErrorItemData(RelationEmptyErrorType.FollowEmpty))
        listAdapter.submitList(result)
    }

    /**
     * Also a single-row replacement, but it is typed NetError.
     */
    private fun showError() {
        val result = arrayListOf<RelationItem>()
        result.add(RelationEmptyErrorItemData(RelationEmptyErrorType.NetError))
        listAdapter.submitList(result)
    }

    override fun initViews() {
        super.initViews()

        // defined adapter
        listAdapter.register(FollowItemData::class.java, FollowDelegate())
        // Empty and error rows share one class and are told apart by their RelationEmptyErrorType,
        // so one delegate renders both.
        listAdapter.register(RelationEmptyErrorItemData::class.java, FollowEmptyDelegate())

        // set recycleView list adapter
        with(binding.rvFollow) {
            // If the fragment has no activity at this point, no adapter or layout manager is set.
            activity?.let {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(it)
            }
        }

        // refresh event
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }


        // disable loadMore
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        followViewModel.getFollowingListData().observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val resultList = arrayListOf<RelationItem>()
            when (result) {
                is Result2.Success -> {
                    // For example, a success with zero items shows one FollowEmpty row, while
                    // three items become three FollowItemData rows.
                    if (result.data.isEmpty()) {
                        showEmpty()
                    } else {
                        result.data.forEach { item ->
                            resultList.add(FollowItemData(item))
                        }
                        listAdapter.submitList(resultList)
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
                else -> {
                    // Any result that is not Result2.Success ends up here.
                    showError()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).also {
            it.pageParam.setValue(FansFollowListStatEvent.Page.FOLLOW)
        }.report()
        // The list reloads on every resume, after the show event has been reported.
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
