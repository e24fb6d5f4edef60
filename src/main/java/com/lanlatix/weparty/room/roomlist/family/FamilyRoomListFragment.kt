/*
 * Shows the rooms returned for `familyId` as a two-column grid, or a single full-width placeholder
 * when that list is empty. `Router.inject` in `onCreate` fills `familyId` from the arguments
 * before the view exists. `loadData` then calls `refreshRooms`, which observes the family view
 * model's data and pushes it into the shared adapter. On resume the list is handed to an
 * activity-scoped nested-scroll view model, and room clicks navigate to "/room".
 */
package com.lanlatix.weparty.room.roomlist.family

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.room.data.WPRoomInfo
import app.room.binding.RoomListBinding as FragmentFamilyRoomListBinding
import com.lanlatix.weparty.room.roomlist.RoomEmptyErrorAdapter
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyData
import com.lanlatix.weparty.room.roomlist.RoomListErrorEmptyType
import com.lanlatix.weparty.room.roomlist.RoomListItemDiffCallback
import com.lanlatix.weparty.room.roomlist.RoomListRoomBinder
import app.common.data.lazyUnsynchronized as weLazy
import app.nestedscroll.NestedScrollViewModel
import app.room.notify.ListDiffItem
import app.room.notify.RoomListItemData
import app.viewmodel2.FloatViewModelFactory

class FamilyRoomListFragment : BaseFragment(R.layout.fragment_family_room_list), RoomListRoomBinder.RoomClickCallback {
    /**
     * Stays 0 unless the "family_id" argument is bound into it during `onCreate`.
     */
    var familyId:Long = 0

    private val binding by viewBinding(FragmentFamilyRoomListBinding::bind)

    /**
     * Can be null, in which case `refreshRooms` observes nothing and the grid stays empty.
     */
    private val familyInfoViewModel by weLazy { FamilyModule.observeApply(this) }

    private val adapter by weLazy {
        MultiTypeListAdapter<ListDiffItem>(RoomListItemDiffCallback())
    }

    /**
     * Scoped to the activity, so every fragment in that activity shares one instance.
     */
    private val nestedScrollViewModel by viewModels<NestedScrollViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { FloatViewModelFactory() }
    )

    private fun refreshRooms() {
        // Observing with `viewLifecycleOwner` ties updates to the view's lifetime rather than the
        // fragment's.
        familyInfoViewModel?.getFamilyMembers(familyId)?.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                // An empty result is replaced by one placeholder item instead of an empty list.
                showEmptyView()
            }
            else {
                adapter.setItems(it)
            }
        }
    }

    private fun showEmptyView() {
        val items = ArrayList<ListDiffItem>()
        // Passes half the screen width, for example 540 on a 1080-pixel-wide screen.
        items.add(RoomListErrorEmptyData(RoomListErrorEmptyType.PopularEmpty, DensityUtil.screenWidth() / 2))
        adapter.setItems(items)
    }


    override fun initViews() {
        super.initViews()
        // Each item class must be registered before items of that class reach the adapter.
        adapter.register(RoomListItemData::class.java, RoomListRoomBinder(this))
        adapter.register(RoomListErrorEmptyData::class.java, RoomEmptyErrorAdapter())

        val manager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            // The empty/error item spans both columns.
            spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // `getOrNull` makes an out-of-range position fall back to a span of 1 instead
                    // of throwing.
                    val item = adapter.currentList.getOrNull(position)
                    return when (item) {
                        is RoomListErrorEmptyData -> 2
                        else -> 1
                    }
                }
            }
        }

        binding.roomList.layoutManager = manager
        binding.roomList.adapter = adapter
        binding.roomList.itemAnimator = null
    }

    override fun loadData() {
        super.loadData()
        refreshRooms()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared view model's target is the list of whichever
        // fragment resumed last.
        nestedScrollViewModel.dispatchChildRecyclerView(binding.roomList)
    }

    override fun onRoomClick(position: Int, roomInfo: WPRoomInfo) {
        // Clicks arriving after the fragment is detached are ignored.
        val activity = activity ?: return
        Router.createRequest(activity, "/room")
            .putExtra("extra_enter_room_info", EnterRoomInfo(roomInfo.roomId, JoinRoomFrom.ROOM_LIST.from))
            .navigate()
    }
}
