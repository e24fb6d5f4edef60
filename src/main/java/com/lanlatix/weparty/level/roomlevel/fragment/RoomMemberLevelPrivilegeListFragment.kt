/*
 * Shows the room member level privilege ranges as a vertical list, backed by a RoomLevelViewModel
 * shared with the host activity. initViews registers a row binder for
 * RoomMemberLevelPrivilegeRangeItem and sets up the RecyclerView. loadData observes the view
 * model's range list and hands each emission to the adapter, which diffs it with
 * RewardListDiffCallback. Tapping a range opens a preview dialog with that range's privileges and
 * the tapped position.
 */
package com.lanlatix.weparty.level.roomlevel.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.lazyUnsynchronized
import com.lanlatix.weparty.level.databinding.FragmentRoomMemberLevelPrivilegeListBinding
import app.level.dashboard.RoomMemberLevelPrivilegeRangeItem
import app.ui.decoration.SpaceItemDecoration
import activity.dp
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.adapter.binder.RoomMemberLevelPrivilegeRangeItemViewBinder
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelPrivilegePreviewDialog
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import diff.ItemDiffCallback
import diff.RewardListDiffCallback

class RoomMemberLevelPrivilegeListFragment : BaseFragment(R.layout.fragment_room_member_level_privilege_list) {
    private val binding by viewBinding(FragmentRoomMemberLevelPrivilegeListBinding::bind)
    /**
     * Created lazily without locking, so it must only be touched from the main thread; it outlives
     * the view, and a recreated RecyclerView reattaches to the same instance.
     */
    private val privilegeRangeAdapter by lazyUnsynchronized { MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback()) }
    /**
     * Scoped to the activity, so this fragment reads the same instance and data as the activity
     * and its other fragments.
     */
    private val roomMemberLevelViewModel: RoomLevelViewModel by activityViewModels()

    override fun initViews() {
        super.initViews()
        // The binder calls back with the privilege list and the tapped index; the dialog goes on
        // childFragmentManager so it belongs to this fragment.
        privilegeRangeAdapter.register(
            RoomMemberLevelPrivilegeRangeItem::class.java,
            RoomMemberLevelPrivilegeRangeItemViewBinder { list: List<RoomMemberLevelPrivilegeItem>, position: Int ->
                RoomMemberLevelPrivilegePreviewDialog.newInstance(list, position)
                    .show(childFragmentManager)
            }
        )
        binding.rvPrivilegeRange.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(12.dp))
            adapter = privilegeRangeAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // late emission never reaches a dead binding.
        roomMemberLevelViewModel.getRoomMemberLevelPrivilegeRangeList().observe(viewLifecycleOwner) { list ->
            privilegeRangeAdapter.submitList(list)
        }
    }

    companion object {
        const val TAG = "RoomMemberLevelPrivilegeListFragment"
        fun newInstance(): RoomMemberLevelPrivilegeListFragment = RoomMemberLevelPrivilegeListFragment()
    }
}
