/*
 * Shows a paged list of the users who liked a topic, built on BaseCommentListFragment, which
 * supplies the paging state (isRefresh, pageNo, dataList), the refresh layout and the list
 * adapter. loadListData asks the view model for one page. The likeListLiveData observer merges
 * each result into dataList, pushes it to the adapter and updates the empty view. A like result
 * triggers a fresh reload through the refresh layout.
 */
package com.lanlatix.weparty.moment.usermoment.like

import android.os.Bundle
import app.common.data.Result2
import app.moment2.DiffItem
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.adapter.MomentLikeUserAdapter
import com.lanlatix.weparty.moment.data.LikeUserInfo
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.usermoment.detail.BaseCommentListFragment

class MomentLikeListFragment : BaseCommentListFragment(){

    override fun observeViewModel() {
        super.observeViewModel()
        // The same observer serves both pull-to-refresh and load-more requests, so both indicators
        // are finished on every result.
        momentViewModel.likeListLiveData.observe(viewLifecycleOwner) { it ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it is Result2.Success) {
                if (isRefresh) {
                    dataList.clear()
                }
                dataList.addAll(it.data)
                listAdapter.setItems(dataList)
                initEmptyView()
            } else if (it is Result2.Failure) {
                // On a failed load-more, pageNo steps back by one (e.g. 3 becomes 2), so the
                // failed page is not counted as loaded; the pageNo > 0 check keeps it from going
                // below zero.
                if (!isRefresh && pageNo > 0) {
                    pageNo -= 1
                }
                initEmptyView()
            }
        }
        // Every emitted like result reloads the list from the start by firing the refresh
        // listener.
        momentViewModel.likeResultLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun momentDataListErrorEmptyType(): MomentDataListErrorEmptyType = MomentDataListErrorEmptyType.NoLike

    override fun loadListData(topicId: Long, pageNo: Int) {
        momentViewModel.getLikeList(pageNo, topicId)
    }

    override fun registerAdapter(listAdapter: MultiTypeListAdapter<DiffItem>) {
        listAdapter.register(LikeUserInfo::class.java, MomentLikeUserAdapter())
    }

    companion object {
        /**
         * The topic id travels in the fragment arguments under "extra_topic_id", so it survives
         * the fragment being re-created.
         */
        fun newInstance(topicId: Long): MomentLikeListFragment = MomentLikeListFragment().apply {
            arguments = Bundle().apply {
                putLong("extra_topic_id", topicId)
            }
        }
    }
}
