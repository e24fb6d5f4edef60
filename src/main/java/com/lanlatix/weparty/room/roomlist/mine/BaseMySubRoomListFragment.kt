/*
 * Shows a two-column grid of rooms that a subclass-supplied RoomListViewModel fetches page by
 * page, with pull-to-refresh and load-more. refreshData and loadMoreData set isRefresh before each
 * request, and the list observer reads that flag to decide which indicator to stop and whether to
 * clear the accumulated roomListData. An empty list, or a failure with nothing loaded yet, is
 * replaced by a single placeholder item that spans both columns. A room click stores the room and
 * its position and opens the room route; the room-state observer later sends one success or
 * failure click event for that room and clears the stored click.
 */
package com.lanlatix.weparty.room.roomlist.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.room.binding.RoomListBinding3
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.lanlatix.weparty.room.roomlist.RoomEmptyErrorAdapter
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListRoomBinder
import com.lanlatix.weparty.room.roomlist.stat.RoomTabStatEvent
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.viewmodel.RoomFlowViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshEvent
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import viewmodel.ToastHelper

/**
 * Subclasses supply the view model that loads the list and the button, page and list-type values
 * attached to the statistics events sent here.
 */
abstract class BaseMySubRoomListFragment : BaseFragment(R.layout.fragment_base_mine_sub_room_list), RoomListRoomBinder.RoomClickCallback {
    private val binding: RoomListBinding3 by viewBinding(RoomListBinding3::bind)
    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * A single flag shared by both request methods and the observer, so each response is handled
     * in the mode of whichever request was made last.
     */
    private var isRefresh: Boolean = false
    private val listAdapter by lazy { MultiTypeListAdapter(RoomListItemDiffCallback()) }
    /**
     * Pages are appended here across load-more calls, and this list is what gets submitted to the
     * adapter.
     */
    private var roomListData: MutableList<ListDiffItem> = mutableListOf()
    private val flowViewModel by viewModels<RoomFlowViewModel> { RoomViewModelFactory() }
    private val roomAttrViewModel by viewModels<RoomAttrViewModel> { RoomViewModelFactory() }
    private var curClickRoomInfo: WPRoomInfo? = null
    /**
     * Together with curClickRoomInfo this marks a click still waiting for its room-state result;
     * -1 means no position is recorded.
     */
    private var curClickPosition: Int = -1

    abstract val btnType: RoomTabStatEvent.Btn
    abstract val pageType: RoomTabStatEvent.Page
    abstract val roomListType: RoomTabStatEvent.Type
    abstract val roomListViewModel: RoomListViewModel

    private fun refreshData() {
        isRefresh = true
        roomListViewModel.getRoomList(isRefresh)
    }

    private fun loadMoreData() {
        isRefresh = false
        roomListViewModel.getRoomList(isRefresh)
    }

    private fun showEmpty() {
        // Shows the placeholder as the only entry without adding it to the backing list.
        listAdapter.submitList(mutableListOf<ListDiffItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty))
        })
    }

    /**
     * The placeholder lives in its own list, so roomListData stays empty and a later success fills
     * it normally.
     */
    private fun showError() {
        listAdapter.submitList(mutableListOf<ListDiffItem>().apply {
            add(RoomListErrorEmptyData(RoomListErrorEmptyType.NetError))
        })
    }

    override fun onRoomClick(curClickPosition: Int, roomInfo: WPRoomInfo) {
        RoomTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            btnKey.set(btnType)
        }.send()

        curClickRoomInfo = roomInfo
        // The parameter shadows the field, so the field has to be reached through this.
        this.curClickPosition = curClickPosition
        // With no activity attached nothing is opened, but the click event has already been sent
        // and the pending room is still stored.
        activity?.also { context ->
            Router.createRequest(context, "/room")
                .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
                .navigate()
        }
    }

    override fun initViews() {
        listAdapter.register(RoomListItemData::class.java, RoomListRoomBinder(this))
        listAdapter.register(RoomListErrorEmptyData::class.java, RoomEmptyErrorAdapter())

        // initViews expects an attached activity; otherwise the lateinit manager is never assigned
        // and the next statement throws.
        activity?.also {
            gridLayoutManager =
                GridLayoutManager(it, 2, GridLayoutManager.VERTICAL, false)//设置总列数
        }



        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            //重写用于控制单个item占多少列的方法
            override fun getSpanSize(position: Int): Int {
                // Room cards take one of the two columns, and anything else takes both. For
                // example, three rooms fill rows [0,1] and [2], while a lone placeholder spans the
                // full width.
                return when (listAdapter.currentList.getOrNull(position)) {
                    is RoomListItemData -> {
                        1
                    }

                    else -> {
                        2
                    }
                }
            }
        }



        //设置适配器
        binding.rvRoomList.run {
            layoutManager = gridLayoutManager
            adapter = listAdapter
        }
        binding.refreshLayout.run {
            // A pull-to-refresh also reloads the relationship rooms, while load-more only asks for
            // the next page.
            setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshEvent) {
                    refreshData()
                    roomAttrViewModel.getRelationShipRoom()
                }

                override fun onLoadMore(refreshLayout: RefreshEvent) {
                    loadMoreData()
                }
            })
        }
    }

    override fun observeViewModel() {
        roomListViewModel.roomListLiveData.observe(viewLifecycleOwner) {
            // The matching indicator is stopped before the result is checked, so it stops on both
            // success and failure.
            if (isRefresh) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            when (it) {
                is Result2.Success -> {
                    if (isRefresh) {
                        // A refresh starts over, and load-more appends. For example, a refresh
                        // returning 10 rooms followed by a load-more returning 10 leaves 20.
                        roomListData.clear()
                    }

                    for (item in it.data) {
                        roomListData.add(item)
                    }


                    // This can only be true when no rooms are held at all, such as after a refresh
                    // that returns none; an empty load-more page keeps the existing rooms.
                    if (roomListData.isEmpty()) {
                        showEmpty()
                        return@observe
                    }
                    listAdapter.submitList(roomListData)
                }

                is Result2.Failure -> {
                    // If rooms are already shown, a failure keeps them on screen and only shows a
                    // toast.
                    if (roomListData.isEmpty()) {
                        showError()
                        return@observe
                    }
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_net_error)
                }
            }
        }
        // The first component is ignored. Events are handled only while a click is pending and
        // only for the clicked room's id.
        flowViewModel.roomStateChanges.observe(viewLifecycleOwner) { (_, state, data) ->
            val curClickRoomInfo = curClickRoomInfo ?: return@observe
            if (data.roomId != curClickRoomInfo.roomId) return@observe
            if (state == RoomState.ROOM_IN) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomIdKey.set(curClickRoomInfo.roomId)
                    roomNameKey.set(curClickRoomInfo.roomName)
                    roomPositionKey.set(
                        if (curClickPosition in 0 until 10) {
                            curClickPosition + 1
                        } else {
                            null
                        }
                    )
                    resultKey.set(CommonEventValue.Result.SUCCESS)
                    roomListKey.set(roomListType)
                }.send()
                // Clearing the pending click stops later state changes for the same room from
                // sending the event again; any other state leaves it pending.
                this@BaseMySubRoomListFragment.curClickRoomInfo = null
                curClickPosition = -1
            } else if (state == RoomState.ROOM_LEAVE) {
                RoomTabStatEvent(CommonEventValue.Action.ROOM_CLICK).apply {
                    roomIdKey.set(curClickRoomInfo.roomId)
                    roomNameKey.set(curClickRoomInfo.roomName)
                    roomPositionKey.set(
                        if (curClickPosition in 0 until 10) {
                            curClickPosition + 1
                        } else {
                            null
                        }
                    )
                    resultKey.set(CommonEventValue.Result.FAILED)
                    roomListKey.set(roomListType)
                }.send()
                this@BaseMySubRoomListFragment.curClickRoomInfo = null
                curClickPosition = -1
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A page-show event is sent on every resume, not only the first one.
        RoomTabStatEvent(CommonEventValue.Action.SHOW).apply {
            pageKey.set(pageType)
        }.send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load goes through the refresh path, so it clears the list and stops the
        // refresh indicator when the result arrives.
        refreshData()
    }
}
