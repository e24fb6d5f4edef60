/*
 * Shows a paged list of moment items (gift entries and an empty or error placeholder) inside a
 * refresh layout, leaving loading and extra item types to subclasses. `initViews` reads the topic
 * ids, registers the built-in item types and then the subclass's own, and wires pull-to-refresh
 * and load-more to `loadListData` through the `isRefresh` and `pageNo` counters. `loadData` starts
 * a refresh. Subclasses are expected to fill `dataList` and call `initEmptyView` when nothing came
 * back.
 */
package com.lanlatix.weparty.moment.usermoment.detail

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseLazyFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.adapter.MomentEmptyAdapter
import com.lanlatix.weparty.moment.adapter.MomentGiftAdapter
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.data.MomentGiftInfo
import com.lanlatix.weparty.moment.util.MomentDiffCallback
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import app.moment.databinding.MomentLikeListBinding2 as FragmentMomentLikeListBinding
import app.ui.decoration.SpaceItemDecoration
import activity.intToInt
import app.common.data.lazyUnsynchronized as lazyUnSyncFast
import app.moment2.DiffItem
import app.moment2.MomentListErrorEmptyData

abstract class BaseCommentListFragment:BaseLazyFragment(R.layout.fragment_moment_like_list) {

    val binding by viewBindings(FragmentMomentLikeListBinding::bind)
    val listAdapter by lazyUnSyncFast { MultiTypeListAdapter<DiffItem>(MomentDiffCallback()) }
    var dataList = mutableListOf<DiffItem>()
    var topicId = 0L
    var topicUid = 0L
    var isRefresh = true
    var pageNo = 1
    /**
     * Scoped to the host activity, so every fragment in that activity shares this instance.
     */
    val momentViewModel: MomentListViewModel by activityViewModels { MomentViewModelFactory() }
    /**
     * Lazy because `requireActivity()` throws until the fragment is attached.
     */
    val giftViewModel by lazyUnSyncFast {
        GiftModule.instance.observeGiftState(
            requireActivity()
        )
    }

    override fun initViews() {
        super.initViews()
        // The topic id comes from the fragment arguments, but the uid comes from the host
        // activity's intent; either falls back to 0 when missing.
        topicId = arguments?.getLong("extra_topic_id", 0L) ?: 0L
        topicUid = activity?.intent?.getLongExtra("extra_topic_uid", 0L) ?: 0L
        listAdapter.register(MomentGiftInfo::class.java, MomentGiftAdapter())
        listAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyAdapter())
        // Runs after the gift and placeholder types are registered, so subclasses add types on top
        // of these two.
        registerAdapter(listAdapter)
        binding.rvLikeList.apply {
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(8.intToInt()))
        }

        binding.refreshLayout.setOnRefreshListener {
            // Resetting `isRefresh` and `pageNo` lets the subclass replace the list rather than
            // append to it.
            isRefresh = true
            pageNo = 1
            loadListData(topicId, pageNo)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            isRefresh = false
            // Incremented before the request, so after the first page the next load-more asks for
            // page 2.
            pageNo++
            loadListData(topicId, pageNo)
        }

    }

    abstract fun registerAdapter(listAdapter: MultiTypeListAdapter<DiffItem>)
    abstract fun loadListData(topicId: Long, pageNo: Int)
    override fun loadData() {
        super.loadData()
        binding.refreshLayout.autoRefresh()
    }

    fun initEmptyView(){
        // The placeholder is added only when the list is empty; its height is a third of the
        // screen, for example 800 px on a 2400 px screen.
        if (dataList.isNotEmpty()){
            return
        }
        val nullData = MomentListErrorEmptyData(momentDataListErrorEmptyType(), (DensityUtil.getScreenHeight()/3))
        dataList.add(nullData)
        listAdapter.setItems(dataList)
    }
    abstract fun momentDataListErrorEmptyType(): MomentDataListErrorEmptyType
}
