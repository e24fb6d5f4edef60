/*
 * Renders the card for a user who is not a room member, showing the current user's name and the
 * level-zero medal. It has no view model or data fetch; both values are set once in initViews.
 */
package com.lanlatix.weparty.level.roomlevel.fragment

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.FragmentRoomMemberLevelNotMemberInfoCardBinding
import com.lanlatix.weparty.module.profile.ProfileModule

class RoomMemberLevelNotMemberInfoCardFragment : BaseFragment(R.layout.fragment_room_member_level_not_member_info_card) {

    private val binding by viewBinding(FragmentRoomMemberLevelNotMemberInfoCardBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.tvName.text = ProfileModule.getCurrentUserInfo()?.name
        // The medal URL comes from a fixed storage path through ossService, not from LevelModule
        // level config.
        binding.nivMedal.setImageUrl(ossService().getUrl("/room_level/room_member_level/room_member_medal_0.png"))
    }

    companion object {
        const val TAG = "RoomMemberLevelNotMemberInfoCardFragment"
        fun newInstance() = RoomMemberLevelNotMemberInfoCardFragment()
    }
}
