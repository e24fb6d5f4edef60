/*
 * Shows gift notice messages as a paged list with pull-to-refresh and load-more. Refresh requests
 * page 1 and load-more requests currentPage + 1, both through the view model. One observer of
 * commonMessageResult handles every reply and uses isRefreshing to tell which kind of request it
 * answers. Replies either replace or extend dataList, which is then resubmitted to the adapter.
 * Every message id that arrives is marked through readMessage, and a successful update clears the
 * view model's message cache. The first load starts from initObservers.
 */
package com.lanlatix.weparty.message.common.giftnotice

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import message.binding.GiftNoticeBinding
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.viewmodel.MessageViewModel
import com.lanlatix.weparty.message.viewmodel.MessageViewModelFactory
import com.lanlatix.weparty.module.message.data.CommonMessageType
import com.lanlatix.weparty.module.message.data.SessionListErrorEmptyType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import ui.diff.DiffItem
import ui.diff.CommonMessageErrorEmptyData
import ui.diff.GiftNoticeMessageItemData
import kotlin.LazyThreadSafetyMode
import app.message.diff.MessageDiffCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import app.util.resource.ResourceUtil
import message.sessionlist.SessionListEmptyErrorAdapter
import statusbar.StatusBarUtil

class GiftNoticeMessageActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GiftNoticeBinding.inflate(layoutInflater)
    }

    private val messageViewModel: MessageViewModel by viewModels { MessageViewModelFactory() }

    /**
     * Set by whichever request started last. The observer reads it to pick finishRefresh or
     * finishLoadMore, and to decide whether to clear or append.
     */
    private var isRefreshing = false
    /**
     * The last page already shown. Load-more advances it only when a page comes back non-empty.
     * For example, if page 2 returns 5 items, it becomes 2; if page 2 returns nothing, it stays 1.
     */
    private var currentPage = 0
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter(MessageDiffCallback()) }
    /**
     * Declared var because setEmptyList swaps in a new list holding only the placeholder.
     */
    private var dataList = mutableListOf<DiffItem>()

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.rightView.setOnClickListener {
            CommonDialog.Builder().setMessage(ResourceUtil.getString(R.string.message_gift_notice_rule_detail))
                .setCancelable(false).show(supportFragmentManager)
        }
        // Maps each item data class to its adapter, so the list can hold gift items and the empty
        // placeholder.
        listAdapter.register(GiftNoticeMessageItemData::class.java, GiftNoticeAdapter())
        listAdapter.register(CommonMessageErrorEmptyData::class.java, SessionListEmptyErrorAdapter())
        binding.rvMessage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvMessage.adapter = listAdapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                loadFirstPage()
            }

            override fun onLoadMore(refreshLayout: RefreshEvent) {
                loadNextPage()
            }
        })
    }

    private fun loadFirstPage() {
        isRefreshing = true
        // Page 1 is set here, before the reply. So a successful refresh leaves currentPage at 1
        // and never advances it.
        currentPage = 1
        messageViewModel.getCommonMessageList(CommonMessageType.GiftNotice, page = currentPage, pageSize = 20)
    }

    private fun loadNextPage() {
        isRefreshing = false
        messageViewModel.getCommonMessageList(CommonMessageType.GiftNotice, page = currentPage + 1, pageSize = 20)
    }

    override fun initObservers() {
        super.initObservers()
        loadFirstPage()
    }

    override fun observeViewModel() {
        messageViewModel.commonMessageResult.observe(this) {
            if (isRefreshing) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (it) {
                is Result2.Success -> {
                    // The result stream is shared with other common message types. Replies for any
                    // other type are ignored.
                    if (it.data.first == CommonMessageType.GiftNotice) {
                        val list = it.data.second.map { GiftNoticeMessageItemData(it) }
                        if (isRefreshing) {
                            // A refresh discards the old items. They stay on screen until
                            // submitList is called below.
                            dataList.clear()
                        } else {
                            if (list.isNotEmpty()) {
                                currentPage += 1
                            } else {
                                // 已经没有更多数据
                                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }
                        // The empty state shows only when nothing at all would be displayed. An
                        // empty load-more on a non-empty list keeps the current items.
                        if (list.isEmpty() && dataList.isEmpty()) {
                            setEmptyList()
                            return@observe
                        }
                        readMessage(it.data.second.map { message -> message.id })
                        // Drops the placeholder left by setEmptyList, so a later load-more that
                        // returns items replaces it.
                        dataList.removeAll { item -> item is CommonMessageErrorEmptyData }
                        dataList.addAll(list)
                        listAdapter.submitList(dataList)
                    }
                }

                is Result2.Failure -> {

                }
            }

        }
    }

    private fun setEmptyList() {
        // Assigns a new list instead of clearing the old one, so the adapter receives a different
        // list instance.
        dataList = mutableListOf()
        dataList.add(CommonMessageErrorEmptyData(SessionListErrorEmptyType.ListEmpty))
        listAdapter.submitList(dataList)
    }

    private fun readMessage(messageIds: List<Long>) {
        // Sends status 1 for the gift notice type. Each call attaches a new observer, tied to this
        // activity's lifecycle, to the returned result.
        messageViewModel.batchUpdateCommonMessageStatus(messageIds, CommonMessageType.GiftNotice, 1)
            .observe(this) {
                if (it is Result2.Success) {
                    messageViewModel.clearMessageCache()
                }
            }
    }

}
