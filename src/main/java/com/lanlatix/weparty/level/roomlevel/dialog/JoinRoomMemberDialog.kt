/*
 * Shows a bottom sheet for joining a room's membership, with the room cover, name, ticket price
 * and member count. Room data comes from the room widget model, which may be null, so every use of
 * it is null-safe. Locking and member data come from the RoomLevelViewModel shared with the host
 * activity. Cached room info is painted first, both models are then asked to refresh, and the
 * observers repaint as new values arrive.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import activity.setGone
import activity.setVisible
import android.view.ViewGroup
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.DialogJoinRoomMemberBinding
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.WPRoomInfo

/**
 * 房间会员入场
 **/
class JoinRoomMemberDialog: BottomDialogFragment(R.layout.dialog_join_room_member) {

    /**
     * The sheet sizes itself to its content instead of using a fixed height.
     */
    override val height = ViewGroup.LayoutParams.WRAP_CONTENT
    private val binding by viewBinding(DialogJoinRoomMemberBinding::bind)

    /**
     * Resolved on first access, after the fragment is attached, because requireActivity throws
     * before then.
     */
    private val attrViewModel by lazyUnsynchronized { RoomModule.getRoomWidget(requireActivity()) }
    private val roomLevelViewModel by activityViewModels<RoomLevelViewModel>()

    override fun initViews() {
        super.initViews()
        binding.ivMore.setOnClickListener {
            showRoomMemberLevelDialog()
        }
        binding.tvMore.setOnClickListener {
            showRoomMemberLevelDialog()
        }
        binding.btnJoin.setOnClickListener {
            joinRoomMember()
        }
    }

    override fun loadData() {
        super.loadData()
        // Shows any cached room info so the sheet isn't blank while the refresh runs.
        showRoomInfo(attrViewModel?.getRoomInfo())
        attrViewModel?.refreshRoomInfo()
        roomLevelViewModel.refreshJoinedRooms()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel?.apply {
            getCurrentRoom().observe(viewLifecycleOwner) {
                showRoomInfo(it)
            }
            getRoomState().observe(viewLifecycleOwner) {
                // A missing state counts as price 0, so null or 0 hides the ticket icon and price,
                // while 30 shows "30".
                val price = it?.price ?: 0L
                if (price > 0L) {
                    binding.tvTicketPrice.text = price.toString() + ""
                    binding.tvTicketPrice.setVisible()
                    binding.ivTicket.setVisible()
                } else {
                    binding.tvTicketPrice.setGone()
                    binding.ivTicket.setGone()
                }
            }
        }

        roomLevelViewModel.apply {
            // Once the room reports locked, the sheet closes.
            observeRoomLocked().observe(viewLifecycleOwner) {
                if (it) {
                    dismiss()
                }
            }

            observeMemberCount().observe(viewLifecycleOwner) {
                binding.tvMemberCount.text = ResourceUtil.getString(R.string.join_room_member_num_s, it.toString())
            }
        }
    }

    private fun joinRoomMember() {
        // Listens to member update results for as long as the view lives, and only a Success opens
        // the member level dialog.
        roomLevelViewModel.observeMemberUpdates().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                showRoomMemberLevelDialog()
            } else if (it is Result2.Failure) {

            }
        }
    }

    private fun showRoomInfo(roomInfo: WPRoomInfo?) {
        // Null room info leaves the current cover and name unchanged.
        roomInfo?.apply {
            binding.gifRoomCover.setImageUrl(roomCoverUrl)
            binding.tvRoomName.text = roomName
        }
    }

    private fun showRoomMemberLevelDialog() {
        // Built through its no-arg constructor and shown with no arguments on the parent fragment
        // manager.
        val fragment = RoomMemberLevelDialog::class.java.newInstance() as BaseDialogFragment
        fragment.arguments = null
        fragment.show(parentFragmentManager)
    }


}
