/*
 * Shows the recent-room list from RecentRoomListViewModel in a two-column grid, or a single
 * full-width placeholder when the list is empty or loading failed. loadData starts the first
 * refresh through refreshRooms, which reloads the first page and also calls
 * RoomAttrViewModel.getRelationShipRoom. Scrolling to the bottom loads further pages while hasMore
 * is true. Each roomListState result stops both loading indicators and re-reads hasMore before the
 * list is replaced. A needReload event only sets a flag, and the reload happens on the next
 * onResume if the grid is at the top.
 */
package com.lanlatix.weparty.room.roomlist.mine.recently

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.room.binding.RefreshRoomListBinding as FragmentRecentRoomListBinding
import com.lanlatix.weparty.room.roomlist.RoomEmptyErrorAdapter
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListRoomBinder
import com.lanlatix.weparty.room.roomlist.viewmodel.RecentRoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener

class RecentRoomListFragment : BaseFragment(R.layout.fragment_recent_room_list), RoomListRoomBinder.RoomClickCallback {

    /**
     * Set by needReload and cleared by onResume before the scroll check, so a request made while
     * the user is scrolled down is dropped rather than kept for later.
     */
    private var autoRefresh = false

    private val binding by viewBinding(FragmentRecentRoomListBinding::bind)
    private val recentRoomListViewModel by viewModels<RecentRoomListViewModel> { RoomViewModelFactory() }
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter<ListDiffItem>(RoomListItemDiffCallback()) }
    private val roomAttrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    /**
     * Assigned in initViews, which must run before onResume reads it.
     */
    private lateinit var gridLayoutManager: GridLayoutManager

    private fun loadMoreData() {
        recentRoomListViewModel.loadRecentRoomList(false)
    }

    private fun refreshData() {
        recentRoomListViewModel.loadRecentRoomList(true)
    }

    private fun showEmpty() {
        val showData = mutableListOf<ListDiffItem>()
        // The whole list becomes one placeholder item, so the diff removes every room card. A
        // 1080-pixel-wide screen passes 540.
        showData.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty, DensityUtil.screenWidth() / 2))
        listAdapter.submitList(showData)
    }

    private fun showError() {
        val showData = mutableListOf<ListDiffItem>()
        showData.add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError, DensityUtil.screenWidth() / 2))
        listAdapter.submitList(showData)
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(RoomListItemData::class.java, RoomListRoomBinder(this))
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomEmptyErrorAdapter())
        // Two spans per row. Room cards take one span each, so two sit side by side.
        gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Empty/error placeholders span both columns
                val item = listAdapter.currentList.getOrNull(position)
                if (item is RoomListErrorEmptyData) {
                    return 2
                }
                return 1
            }
        }
        binding.roomListView.layoutManager = gridLayoutManager
        binding.roomListView.adapter = listAdapter
        binding.roomListView.itemAnimator = null
        // Users cannot pull to refresh; loadData and onResume start refreshes instead.
        binding.refreshLayout.setEnableRefresh(false)
        // Sets the starting state before any result arrives. The observer updates it after each
        // load.
        binding.refreshLayout.setEnableLoadMore(recentRoomListViewModel.hasMore)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshEvent) {
                refreshRooms()
            }
            override fun onLoadMore(refreshLayout: RefreshEvent) {
                loadMoreData()
            }
        })
    }

    /**
     * A refresh. loadData and onResume call it themselves: with refresh turned off,
     * SmartRefreshLayout.autoRefresh would never reach onRefresh.
     */
    private fun refreshRooms() {
        // Skips both requests while the view binding is not valid.
        if (!isViewBindingValid) return
        refreshData()
        roomAttrViewModel.getRelationShipRoom()
    }

    override fun loadData() {
        super.loadData()
        refreshRooms()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        recentRoomListViewModel.roomListState.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Once the view model reports no more pages, load-more turns off and the bottom loader
            // stops appearing.
            binding.refreshLayout.setEnableLoadMore(recentRoomListViewModel.hasMore)
            when (result) {
                is Result2.Failure -> {
                    // A failed load-more also replaces every room already shown with the error
                    // placeholder.
                    showError()
                }
                is Result2.Success -> {
                    val data = result.data
                    if (data.isEmpty()) {
                        showEmpty()
                    } else {
                        // submitList replaces the whole list, so a load-more result must hold the
                        // earlier pages too, or they vanish from the grid.
                        listAdapter.submitList(data)
                    }
                }
            }
        }

        recentRoomListViewModel.needReload.observe(viewLifecycleOwner) {
            autoRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (autoRefresh) {
            autoRefresh = false
            // Only reload automatically while the list is at the top
            val firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 for an empty grid, so the check also reloads
            // when nothing is shown.
            if (firstVisiblePosition <= 0) refreshRooms()
        }
    }

    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        // Returns without navigating when the fragment has no activity.
        val context = activity ?: return
        Router.createRequest(context, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
            .navigate()
    }
}
