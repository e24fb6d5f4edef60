/*
 * Shows the gifts sent to one topic as a paged, pull-to-refresh list inside the shared
 * comment-list screen. It fills the hooks that BaseCommentListFragment declares: gift rows are
 * drawn by MomentGiftAdapter, each page is requested from momentViewModel, and the observer merges
 * the results into the inherited dataList. The isRefresh, pageNo and dataList fields come from the
 * base class, so paging state is shared with it.
 */
package com.lanlatix.weparty.moment.usermoment.gift

import android.os.Bundle
import app.common.data.Result2 as DataResource
import app.moment2.DiffItem
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.adapter.MomentGiftAdapter
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.data.MomentGiftInfo
import com.lanlatix.weparty.moment.usermoment.detail.BaseCommentListFragment

class MomentGiftListFragment : BaseCommentListFragment() {

    companion object {
        /**
         * The id goes into the fragment arguments so that it survives fragment recreation.
         */
        fun newInstance(topicId: Long): MomentGiftListFragment {
            return MomentGiftListFragment().apply {
                arguments = Bundle().apply {
                    putLong("extra_topic_id", topicId)
                }
            }
        }
    }

    override fun momentDataListErrorEmptyType(): MomentDataListErrorEmptyType {
        return MomentDataListErrorEmptyType.NoGift
    }

    override fun registerAdapter(listAdapter: MultiTypeListAdapter<DiffItem>) {
        listAdapter.register(MomentGiftInfo::class.java, MomentGiftAdapter())
    }

    override fun loadListData(topicId: Long, pageNo: Int) {
        momentViewModel.getMomentGiftList(topicId, pageNo)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        momentViewModel.giftLiveData.observe(viewLifecycleOwner) {
            // Both indicators are stopped whatever the result, so the spinner ends after either a
            // refresh or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it is DataResource.Success) {
                // A refresh drops the old items first, while a load-more appends the new page.
                if (isRefresh) {
                    dataList.clear()
                }
                dataList.addAll(it.data.giftList)
                // The hasMore flag turns load-more off once the last page has arrived.
                binding.refreshLayout.setEnableLoadMore(it.data.hasMore)
                listAdapter.setItems(dataList)
                initEmptyView()
                isRefresh = false
            } else if (it is DataResource.Failure) {
                // 加载失败
                if (!isRefresh && pageNo > 0) {
                    // A failed load-more moves pageNo back by one, for example from 3 to 2, and
                    // the pageNo > 0 check keeps it from going below zero.
                    pageNo--
                }
                initEmptyView()
            }
        }

        // Each new giftPageState value forces a full refresh, and the safe calls skip this when
        // giftViewModel is null.
        giftViewModel?.giftPageState?.observe(viewLifecycleOwner) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
