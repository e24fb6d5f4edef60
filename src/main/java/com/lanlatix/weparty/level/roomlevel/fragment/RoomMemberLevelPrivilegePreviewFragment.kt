/*
 * Shows the preview image for one room member level privilege. newInstance stores the item in the
 * arguments Bundle under EXTRA_ITEM. initViews reads it back and builds the image URL from its
 * resLevel and roomMemberLevelResType through RoomMemberLevelText. If the arguments or the item
 * are missing, the icon keeps its layout default.
 */
package com.lanlatix.weparty.level.roomlevel.fragment

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import com.lanlatix.weparty.level.databinding.FragmentRoomMemberLevelPrivilegePreviewBinding
import app.level.resource.RoomMemberLevelText

class RoomMemberLevelPrivilegePreviewFragment :
    BaseFragment(R.layout.fragment_room_member_level_privilege_preview) {
    private val binding by viewBinding(FragmentRoomMemberLevelPrivilegePreviewBinding::bind)

    override fun initViews() {
        super.initViews()
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance.
        val arguments = arguments
        if (arguments != null) {
            val roomMemberLevelPrivilegeItem =
                arguments.getParcelable<RoomMemberLevelPrivilegeItem>(
                    EXTRA_ITEM
                )
            if (roomMemberLevelPrivilegeItem != null) {
                binding.ivIcon.setImageUrl(
                    RoomMemberLevelText.getPrivilegePreviewUrl(
                        roomMemberLevelPrivilegeItem.resLevel,
                        roomMemberLevelPrivilegeItem.roomMemberLevelResType
                    )
                )
            }
        }
    }

    companion object {
        private const val EXTRA_ITEM = "extra_item"
        /**
         * Passing the item through arguments keeps it across fragment recreation, which
         * constructor parameters would not.
         */
        fun newInstance(roomMemberLevelPrivilegeItem: RoomMemberLevelPrivilegeItem): RoomMemberLevelPrivilegePreviewFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_ITEM, roomMemberLevelPrivilegeItem)
            val fragment = RoomMemberLevelPrivilegePreviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
