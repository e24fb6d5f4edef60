/*
 * Shows a bottom dialog that lists global broadcast items, each of which can be selected or
 * deselected. loadData observes the list from the view model and submits it to a diffing adapter.
 * Each selection toggle goes back to the view model through updateBroadcast, so the rows shown
 * follow whatever list the view model emits next.
 */
package com.lanlatix.weparty.room.jaldevik.globalbroadcast

import app.select.adapter.SelectableItemAdapter
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.room.R
import app.room.binding.BroadcastBinding as FragmentRoomGlobalBroadcastPanelBinding
import com.lanlatix.weparty.room.jaldevik.globalbroadcast.viewmodel.RoomGlobalBroadcastViewModel
import app.common.data.lazyUnsynchronized
import app.diff.ItemDiffCallback
import calvetor.DiffableItem
import calvetor.RoomGlobalBroadcastItemData as RoomGlobalBroadcastItem

class RoomGlobalBroadcastFragment : BottomDialogFragment(R.layout.fragment_room_global_broadcast_panel) {

    private val binding by viewBinding(FragmentRoomGlobalBroadcastPanelBinding::bind)

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<DiffableItem>(ItemDiffCallback())
    }

    private val viewModel by viewModels<RoomGlobalBroadcastViewModel>()

    override fun initViews() {
        // Each row toggle passes its item id and its new selection state.
        listAdapter.register(RoomGlobalBroadcastItem::class.java, SelectableItemAdapter { id, isSelected ->
            viewModel.updateBroadcast(id, isSelected)
        })
        binding.broadcastList.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = listAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadData().observe(viewLifecycleOwner) {
            // The !! throws if the view model emits null.
            listAdapter.submitList(it!!)
        }
    }
}
