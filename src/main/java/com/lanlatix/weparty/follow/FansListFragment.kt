/*
 * Shows the user's fans as a pull-to-refresh list. Loading starts when the view is created or the
 * user pulls to refresh; both paths ask FollowViewModel for the fans list. An observer turns each
 * result into RelationItem rows for a multi-type adapter: fan rows on a non-empty success, one
 * fans-empty placeholder on an empty success, and one network-error placeholder otherwise.
 * Delegates registered in initViews map each item class to its row view. Each resume reports a
 * show event.
 */
package com.lanlatix.weparty.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import follow.binding.FansListBinding
import com.lanlatix.weparty.follow.stat.FansFollowListStatEvent
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.follow.data.RelationEmptyErrorType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import follow.list.delegate.FansFollowDelegate
import follow.list.delegate.FollowEmptyDelegate
import follow.list.diff.FollowDiffCallback
import app.follow.FansItemData
import app.follow.RelationEmptyErrorItemData
import app.follow.RelationItem

class FansListFragment : BaseFragment(R.layout.fragment_fans_list) {

    private val binding by viewBinding(FansListBinding::bind)
    private val followViewModel by viewModels<FollowViewModel> { FollowViewModelFactory() }

    /**
     * One adapter is created lazily and shared by the data, empty and error paths, so each
     * submitList replaces the whole list.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter(FollowDiffCallback(false))
    }

    private fun refreshData() {
        followViewModel.getFansList()
    }

    /**
     * The list holds only the placeholder, so earlier fan rows disappear.
     */
    private fun showEmpty() {
        val list = mutableListOf<RelationItem>()
        list.add(RelationEmptyErrorItemData(RelationEmptyErrorType.FansEmpty))
        listAdapter.submitList(list)
    }

    private fun showError() {
        val list = mutableListOf<RelationItem>()
        list.add(RelationEmptyErrorItemData(RelationEmptyErrorType.NetError))
        listAdapter.submitList(list)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(FansItemData::class.java, FansFollowDelegate())
        listAdapter.register(RelationEmptyErrorItemData::class.java, FollowEmptyDelegate())

        // The adapter is attached only while an activity is present, and that activity is the
        // Context for the layout manager.
        activity?.run {
            binding.rvFans.adapter = listAdapter
            binding.rvFans.layoutManager = LinearLayoutManager(this)
        }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // There is no paging, so each refresh reloads the full list.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each result first ends the refresh animation, so the spinner stops on success and
        // failure alike.
        followViewModel.getFansListData().observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            val list = mutableListOf<RelationItem>()
            when (result) {
                is Result2.Success -> {
                    val data = result.data
                    // A success with zero fans shows the placeholder and returns early, so an
                    // empty list is not submitted over it.
                    if (data.isEmpty()) {
                        showEmpty()
                        return@observe
                    }
                    data.forEach {
                        list.add(FansItemData(it))
                    }
                    listAdapter.submitList(list)
                }
                else -> {
                    // Any result that is not a success shows the network-error placeholder.
                    showError()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This event is reported on every resume and is tagged with the FAN page value.
        FansFollowListStatEvent(CommonEventValue.Action.SHOW).apply {
            pageParam.setValue(FansFollowListStatEvent.Page.FAN)
        }.report()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first load runs once per view creation, and later loads come from pull-to-refresh.
        refreshData()
    }
}
