/*
 * Shows the followed-rooms list in a two-column grid with pull-to-refresh and load-more, and
 * reports statistics around room clicks. Refresh and load-more both call
 * roomListViewModel.loadData with the isRefresh flag. The list observer reads that same flag to
 * decide which refresh-layout animation to finish and whether to clear roomListData before
 * appending. A room click records the clicked position and room, then routes to "/room". The
 * flow-state observer later matches the room id and reports a success or failure event, clearing
 * the recorded click once one is reported.
 */
package com.lanlatix.weparty.room.roomlist.follow

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.RouterAutowire
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import backpack.binding.BackpackListBinding2 as FragmentFollowRoomListBinding
import com.lanlatix.weparty.room.roomlist.RecentRoomCardBinder
import com.lanlatix.weparty.room.roomlist.RoomErrorEmptyBinder
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyItem
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import roomlistitem.RecentRoomItem
import roomlistitem.RoomListItem
import roomflow.RoomIdentity
import viewmodel.ToastHelper as ResultHandler
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refreshlistener.OnRefreshLoadMoreListener
import app.common.data.Result2 as ApiResult

class FollowRoomListFragment : BaseFragment(R.layout.fragment_follow_room_list), RecentRoomCardBinder.RoomClickListener {

    private val binding by viewBinding(FragmentFollowRoomListBinding::bind)
    private val listAdapter by lazy { MultiTypeListAdapter<RoomListItem>(RoomListItemDiffCallback()) }
    /**
     * Rows accumulated across pages; placeholder items are never added here, so its emptiness
     * always reflects loaded room data.
     */
    private var roomListData: MutableList<RoomListItem> = mutableListOf()
    private val roomListViewModel: RoomListViewModel by viewModels { RoomViewModelFactory() }
    private val flowViewModel: RoomFlowViewModel by viewModels { RoomViewModelFactory() }
    private val roomAttrViewModel: RoomAttrViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Set just before each loadData call and read later by the list observer, so each result is
     * handled according to the most recent request type.
     */
    private var isRefresh = false

    /**
     * Click state held from onRoomClick until the flow observer sees this room reach ROOM_IN or
     * ROOM_LEAVE; -1 and null mean no pending click.
     */
    private var curClickPosition: Int = -1
    private var curClickRoomInfo: WPRoomInfo? = null

    private lateinit var gridLayoutManager: GridLayoutManager

    private fun loadMoreData() {
        isRefresh = false
        roomListViewModel.loadData(isRefresh)
    }

    private fun refreshData() {
        isRefresh = true
        roomListViewModel.loadData(isRefresh)
    }

    private fun showEmpty() {
        // Shows a single placeholder item without adding it to the backing list.
        listAdapter.setItems(mutableListOf<RoomListItem>().apply { add(RoomListErrorEmptyItem(RoomListErrorEmptyType.PopularEmpty)) })
    }

    /**
     * Used only when a load fails and no rows have been loaded yet.
     */
    private fun showError() {
        listAdapter.setItems(mutableListOf<RoomListItem>().apply { add(RoomListErrorEmptyItem(RoomListErrorEmptyType.NetError)) })
    }

    override fun initViews() {
        listAdapter.register(RecentRoomItem::class.java, RecentRoomCardBinder(this))
        listAdapter.register(RoomListErrorEmptyItem::class.java, RoomErrorEmptyBinder())

        activity?.let {
            // Two columns, vertical scrolling, not reversed.
            gridLayoutManager = GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false)
        }

        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Room cards take one span, so two sit per row; placeholders, or a position absent
                // from currentItems, span the full width of 2.
                return when (listAdapter.currentItems.getOrNull(position)) {
                    is RecentRoomItem -> 1
                    else -> 2
                }
            }
        })
        binding.recyclerView.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
                // Only a pull-to-refresh also refetches room attributes; load-more does not.
                roomAttrViewModel.fetch()
            }
        })
    }

    override fun observeViewModel() {
        // Either kind of result stops the matching refresh or load-more animation before the data
        // is handled.
        roomListViewModel.roomListLiveData().observe(viewLifecycleOwner) { result: ApiResult<List<RoomListItem>> ->
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            if (result is ApiResult.Success) {
                // A refresh drops old rows before appending, while load-more appends: 10 shown
                // rows plus a page of 10 gives 20.
                if (isRefresh) {
                    roomListData.clear()
                }
                roomListData.addAll(result.data)

                // Checked after merging, so an empty load-more page keeps existing rows and the
                // empty placeholder appears only when nothing is loaded.
                if (roomListData.isEmpty()) {
                    showEmpty()
                } else {
                    listAdapter.setItems(roomListData)
                }
            } else if (result is ApiResult.Failure) {
                // A failure with rows already shown keeps them on screen and only shows a toast.
                if (roomListData.isEmpty()) {
                    showError()
                } else {
                    ResultHandler.showToast(com.lanlatix.weparty.R.string.common_net_error)
                }
            }
        }

        flowViewModel.flowStateLiveData().observe(viewLifecycleOwner) { triple: Triple<RoomState, RoomState, RoomIdentity> ->
            val info = curClickRoomInfo ?: return@observe
            // Events for rooms other than the clicked one leave the pending click untouched.
            if (triple.third.roomId() != info.roomId) return@observe
            // Only the second state is checked: ROOM_IN counts as success, ROOM_LEAVE as failure,
            // and any other value leaves the click pending.
            val isJoinRoomSuccess = triple.second == RoomState.ROOM_IN
            val isJoinRoomFail = triple.second == RoomState.ROOM_LEAVE
            if (isJoinRoomSuccess) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomId().setAndChain(info.roomId)
                    roomName().setAndChain(info.roomName)
                    // Position is reported 1-based and only for the first ten items: index 0
                    // reports 1, index 9 reports 10, while 10 or -1 reports null.
                    val isValidPosition = curClickPosition in 0..9
                    position().setAndChain(curClickPosition.takeIf { isValidPosition }?.plus(1))
                    result().setAndChain(CommonEventValue.Result.SUCCESS)
                    type().setAndChain(RoomTabStatEvent.Type.Follow)
                }.reportAsync()
                curClickRoomInfo = null
                curClickPosition = -1
            }
            // Same report as the success branch but with FAILED, and it also clears the pending
            // click.
            if (isJoinRoomFail) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomId().setAndChain(info.roomId)
                    roomName().setAndChain(info.roomName)
                    val isValidPosition = curClickPosition in 0..9
                    position().setAndChain(curClickPosition.takeIf { isValidPosition }?.plus(1))
                    result().setAndChain(CommonEventValue.Result.FAILED)
                    type().setAndChain(RoomTabStatEvent.Type.Follow)
                }.reportAsync()
                curClickRoomInfo = null
                curClickPosition = -1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so returning to this page from a room reports the page view
        // again.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            page().setAndChain(RoomTabStatEvent.Page.FOLLOW)
        }.reportAsync()
    }

    override fun onRoomClick(curClickPosition: Int, roomInfo: WPRoomInfo) {
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btn().setAndChain(RoomTabStatEvent.Btn.FOLLOW)
        }.reportAsync()
        // Stored before the activity null check, so the click is recorded even if routing is
        // skipped.
        curClickRoomInfo = roomInfo
        this.curClickPosition = curClickPosition

        val hostActivity = activity ?: return
        // Passes the room id with the ROOM_LIST source as EnterRoomInfo under
        // "extra_enter_room_info".
        RouterAutowire.route(hostActivity, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
            .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page loads as a refresh, so the observer replaces the list and finishes the
        // refresh animation.
        refreshData()
    }
}
