/*
 * Shows a two-column grid of recently visited rooms, with pull-to-refresh and manual load-more, by
 * feeding RecentRoomListViewModel results into a multi-type adapter. Loads start from the auto
 * refresh in loadData or from the refresh and load-more listener, which call loadRoomList with
 * true or false. The roomListLiveData observer then stops both indicators, sets whether load-more
 * is allowed from hasMore, and submits either the room items or a single full-width error or empty
 * placeholder. A refresh event only sets a flag, which onResume acts on. Tapping a card routes to
 * "/room" with the room id.
 */
package com.lanlatix.weparty.room.roomlist.recently

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.roomlist.RecentRoomCardBinder
import com.lanlatix.weparty.room.roomlist.RoomErrorEmptyBinder
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyItem
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.viewmodel.RecentRoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as ApiResult
import common.createLazy
import databinding.FragmentRecentRoomListBinding
import model.RecentRoomItem
import model.RoomListItem
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refreshlistener.OnRefreshLoadMoreListener

class RecentRoomListFragment : BaseFragment(R.layout.fragment_recent_room_list),
    RecentRoomCardBinder.RoomClickListener {

    private val binding by viewBinding { FragmentRecentRoomListBinding.bind(it) }

    private val recentRoomListViewModel by viewModels<RecentRoomListViewModel> { RoomViewModelFactory() }
    private val listAdapter by createLazy { MultiTypeListAdapter(RoomListItemDiffCallback()) }

    private val roomAttrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    /**
     * Set by refreshEventLiveData and cleared in onResume, so a refresh requested while the
     * fragment is in the background runs once when it comes back.
     */
    private var autoRefresh = false

    /**
     * Assigned in initViews, so initViews must run before onResume reads it.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    private fun loadMoreData() {
        recentRoomListViewModel.loadRoomList(false)
    }

    private fun refreshData() {
        recentRoomListViewModel.loadRoomList(true)
    }

    private fun showEmpty() {
        val emptyItems = ArrayList<RoomListItem>()
        // Replaces the whole list with one placeholder half the screen height tall, for example
        // 1000 px on a 2000 px screen.
        emptyItems.add(RoomListErrorEmptyItem(RoomListErrorEmptyType.PopularEmpty, DensityUtil.getScreenHeight() / 2))
        listAdapter.submitItems(emptyItems)
    }

    private fun showError() {
        val errorItems = ArrayList<RoomListItem>()
        // Same as showEmpty but with the NetError type, so a failure also clears any rooms already
        // shown.
        errorItems.add(RoomListErrorEmptyItem(RoomListErrorEmptyType.NetError, DensityUtil.getScreenHeight() / 2))
        listAdapter.submitItems(errorItems)
    }

    override fun initViews() {
        super.initViews()
        // Passing this fragment as the card binder's listener is what routes card taps to
        // onRoomClick.
        listAdapter.register(RecentRoomItem::class.java, RecentRoomCardBinder(this))
        listAdapter.register(RoomListErrorEmptyItem::class.java, RoomErrorEmptyBinder())
        gridLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Error/empty placeholders take the whole row
                val item = listAdapter.getCurrentItems().getOrNull(position)
                // With 2 spans, a placeholder fills both columns and each room card takes one;
                // getOrNull gives null past the end of the list, which falls back to 1.
                return if (item is RoomListErrorEmptyItem) 2 else 1
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.itemAnimator = null

        // Load-more then runs only when the user pulls up, and it starts enabled or disabled from
        // hasMore before any result arrives.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setEnableLoadMore(recentRoomListViewModel.hasMore())
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                // A manual refresh also refetches room attributes, while load-more does not.
                roomAttrViewModel.fetchRoomAttr()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Starting the refresh this way fires onRefresh, so the first page loads through
        // refreshData.
        binding.refreshLayout.autoRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        recentRoomListViewModel.roomListLiveData.observe(this) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(recentRoomListViewModel.hasMore()) // 设置是否可以加载更多
            when (result) {
                is ApiResult.Failure -> {
                    showError()
                }
                is ApiResult.Success -> {
                    val items = result.data
                    // A successful but empty result shows the PopularEmpty placeholder instead of
                    // an empty grid.
                    if (items.isEmpty()) {
                        showEmpty()
                    } else {
                        listAdapter.submitItems(items)
                    }
                }
            }
        }
        recentRoomListViewModel.refreshEventLiveData.observe(this) {
            autoRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoRefresh) {
            autoRefresh = false
            // findFirstVisibleItemPosition returns -1 when nothing is visible, so the check passes
            // for an empty list or a list at the top, and a scrolled list is left alone.
            if (gridLayoutManager.findFirstVisibleItemPosition() <= 0) {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        // A tap arriving while the fragment has no activity is ignored.
        val act = activity ?: return
        FragmentRouter.build(act, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
            .start()
    }
}
