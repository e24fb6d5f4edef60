/*
 * Offers a choice between a normal chat room and a video room, sends the chosen mic mode to the
 * seat view model and then dismisses the enclosing RoomTypeSwitchFragment. Whether the video
 * option shows, and whether it looks locked, depends on the room owner's info:
 * checkVideoRoomEnable picks a case and passes show/unlocked flags to updateVideoRoom. loadData
 * runs that check and sets the video click from the same owner data. Later emissions of the video
 * view model's showRed and count repeat the check.
 */
package com.lanlatix.weparty.room.attr.setting

import activity.setGone
import activity.setVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.youtube.YoutubeModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.databinding.FragmentRoomMicModeSwitchBinding
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil

class RoomMicModeSwitchFragment : BaseFragment(R.layout.fragment_room_mic_mode_switch) {
    private val binding by viewBinding(FragmentRoomMicModeSwitchBinding::bind)
    /**
     * Scoped to the activity, so the mode change goes to the instance shared across that activity,
     * while memberViewModel below is scoped to this fragment.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>({
        requireActivity()
    }) { RoomViewModelFactory() }

    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Built on first use from the activity and may be null, in which case observeViewModel
     * registers nothing.
     */
    private val videoRoomViewModel by lazyUnsynchronized {
        YoutubeModule.createVideoRoomViewModel(requireActivity())
    }


    /**
     * Only Success results touch the UI. A non-owner sees the option locked while isRoomActive()
     * is false. Otherwise videoRoomType of the owner's level decides: 1 hides it, 2 shows it
     * locked, and any other value unlocks it unless the room is active and ROOM_TYPE_SETTING
     * permission is missing.
     */
    private fun checkVideoRoomEnable() {
        memberViewModel.getRoomOwnerInfo().observe(viewLifecycleOwner) { owner ->
            if (owner is Result2.Success) {
                if (owner.data.uid != ProfileModule.getCurrentUid() && !RoomModule.isRoomActive()) {
                    //游客
                    updateVideoRoom(true, false)
                } else {
                    when (YoutubeModule.videoRoomType(owner.data.level)) {
                        1 -> {
                            updateVideoRoom(show = false, unlocked = false)
                        }
                        2 -> {
                            updateVideoRoom(show = true, unlocked = false)
                        }
                        else -> {
                            //房主
                            if (RoomModule.isRoomActive()&&!RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.ROOM_TYPE_SETTING)) {
                                //管理员
                                updateVideoRoom(true, false)
                            } else {
                                updateVideoRoom(true, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hiding leaves icon and text as they were. Locked and unlocked differ only in icon and text
     * color, and no click listener changes here.
     */
    private fun updateVideoRoom(show:Boolean, unlocked:Boolean) {
        if (!show) {
            binding.videoRoomCl.setGone()
        } else {
            binding.videoRoomCl.setVisible()
            if (unlocked) {
                binding.videoIv.setImageResource(R.drawable.room_type_video_btn)
                binding.videoTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF))
            } else {
                binding.videoIv.setImageResource(R.drawable.room_type_video_btn_locked)
                binding.videoTv.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_66FFFFFF))
            }
        }
    }

    override fun initViews() {
        // The parent closes only if it is a RoomTypeSwitchFragment, otherwise this panel stays
        // open.
        binding.chatRoomCl.setOnClickListener {
            roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_NORMAL)
            (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
        }
    }

    override fun loadData() {
        checkVideoRoomEnable()
        // Each owner emission replaces the video click listener: on Success the owner's level is
        // sent with the mode, otherwise the mode is sent alone.
        memberViewModel.getRoomOwnerInfo().observe(viewLifecycleOwner) { owner ->
            if (owner is Result2.Success) {
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_VIDEO_ROOM,owner.data.level)
                    (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                }
            } else {
                binding.videoRoomCl.setOnClickListener {
                    roomSeatViewModel.changeRoomMicMode(RoomMicMode.ROOM_MIC_VIDEO_ROOM)
                    (parentFragment as? RoomTypeSwitchFragment)?.dismiss()
                }
            }
        }

    }

    /**
     * A change in either value re-runs the visibility check, and the emitted values themselves are
     * not read.
     */
    override fun observeViewModel() {
        videoRoomViewModel?.showRed?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }
        videoRoomViewModel?.count?.observe(viewLifecycleOwner) {
            checkVideoRoomEnable()
        }
    }
}
