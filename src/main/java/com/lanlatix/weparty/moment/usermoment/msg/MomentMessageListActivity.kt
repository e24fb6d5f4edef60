/*
 * Shows a paged list of moment messages in a pull-to-refresh RecyclerView. onPreCreate builds the
 * view, registers item adapters for topic details and for the empty placeholder, and starts an
 * automatic refresh. The refresh and load-more listeners set refreshing and pageNo, then call
 * loadMessages. The msgListLiveData observer replaces or appends items in messageList and keeps
 * lastMessageId as the cursor for the next page.
 */
package com.lanlatix.weparty.moment.usermoment.msg

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.intToFloat
import activity.intToInt
import activity.setInvisible
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.moment.databinding.MomentMessageListBinding
import app.moment2.DiffItem
import app.moment2.MomentListErrorEmptyData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.adapter.MomentEmptyAdapter
import com.lanlatix.weparty.moment.adapter.MomentTopicDetailAdapter
import com.lanlatix.weparty.moment.data.MomentDataListErrorEmptyType
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import statusbar.StatusBarUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MomentMessageListActivity : BaseActivity() {

    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        MomentMessageListBinding.inflate(layoutInflater)
    }
    private val momentViewModel: MomentListViewModel by viewModels(factoryProducer = { MomentViewModelFactory() })
    /**
     * Holds the items accumulated across pages. The empty placeholder is never added here, so
     * loaded items stay separate from it.
     */
    private val messageList = arrayListOf<DiffItem>()
    private val messageListAdapter by lazyUnsynchronized { MultiTypeListAdapter<DiffItem>() }
    /**
     * Refresh resets this to 1, and each load-more increments it before requesting.
     */
    private var pageNo = 1
    /**
     * Starts true to match the autoRefresh at startup. It decides whether the next result replaces
     * the list or is appended to it.
     */
    private var refreshing = true
    /**
     * The cursor sent on load-more; a refresh sends 0 instead.
     */
    private var lastMessageId = 0L

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        binding.topBar.rightView.setInvisible()
        binding.topBar.setTitle(ResourceUtil.getString(R.string.moment_msg_list_title))

        messageListAdapter.register(TopicDetailInfo::class.java, MomentTopicDetailAdapter())
        messageListAdapter.register(MomentListErrorEmptyData::class.java, MomentEmptyAdapter())
        val color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE1E3E6)
        // The divider height is half of 1.intToFloat(), truncated toward zero by toInt().
        val height = (1.intToFloat() / 2).toInt()
        val decoration = com.lanlatix.weparty.moment.widget.ColorDividerDecoration().apply {
            configure(height, color, intToInt(15))
        }
        binding.rvLikeList.run {
            addItemDecoration(decoration)
            layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = messageListAdapter
        }
        // Binds the adapter to messageList before any data arrives; each later change calls
        // setItems again.
        messageListAdapter.setItems(messageList)
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // autoRefresh fires onRefresh, so the first page loads through the same path as a manual
        // pull.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        momentViewModel.msgListLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it is Result2.Success) {
                // A score of 0 or less keeps the previous cursor, so a response without a positive
                // score does not reset paging.
                if (it.data.score > 0L) {
                    lastMessageId = it.data.score
                }
                if (refreshing) {
                    messageList.clear()
                }
                messageList.addAll(it.data.topicDetails)
                messageListAdapter.setItems(messageList)
                // The placeholder appears only when the merged list is still empty. On failure it
                // is shown regardless and replaces any items already loaded in the adapter.
                if (messageList.isEmpty()) {
                    showEmptyItem()
                }
            } else if (it is Result2.Failure) {
                showEmptyItem()
            }
        }
    }

    private fun showEmptyItem() {
        // A separate list keeps messageList unchanged, so the next successful result restores the
        // real items. The placeholder is given half the screen width.
        val emptyList = arrayListOf<DiffItem>()
        emptyList.add(MomentListErrorEmptyData(MomentDataListErrorEmptyType.NoMessage, DensityUtil.screenWidth() / 2))
        messageListAdapter.setItems(emptyList)
    }

    // 下拉刷新
    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshing = true
        pageNo = 1
        loadMessages()
    }

    //  上滑加载
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshing = false
        // The page number is advanced before the request, e.g. from 1 to 2.
        pageNo++
        loadMessages()
    }

    private fun loadMessages() {
        // The first argument is true only for load-more. For example, after a refresh whose score
        // was 500, a load-more sends (true, 2, 500).
        momentViewModel.getMsgList(!refreshing, pageNo, if (refreshing) 0L else lastMessageId)
    }
}
