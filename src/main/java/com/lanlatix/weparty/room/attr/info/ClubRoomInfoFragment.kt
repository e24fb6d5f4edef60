/*
 * Fills a room header with the club room's cover image and name, taken from user info. loadData
 * observes the room owner's info and runs again when a new intent arrives. A treasure event from
 * the BrileLio view model loads the member with the event's uid and shows that member's info in
 * the same header. Any non-success result clears the header.
 */
package com.lanlatix.weparty.room.attr.info

import android.content.Intent
import androidx.fragment.app.viewModels
import app.room.binding.RoomHeaderBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil

class ClubRoomInfoFragment : BaseFragment(R.layout.fragment_club_room_info) {

    private val binding: RoomHeaderBinding by viewBinding(RoomHeaderBinding::bind)

    private val memberViewModel by viewModels<RoomMemberViewModel>(
        factoryProducer = { RoomViewModelFactory() }
    )

    private val brileLioViewModel by lazyUnsynchronized {
        BrileLioModule.getBrileLioViewModel(requireActivity())
    }

    override fun loadData() {
        memberViewModel.getRoomOwnerInfo().observe(viewLifecycleOwner) {
            val userInfo = if (it is Result.Success) it.data else null
            showRoomInfo(userInfo)
        }
    }

    private fun showRoomInfo(info: UserInfo?) {
        binding.roomCover.setImageUrl(info?.url)
        // With null info the name becomes empty; otherwise the user's name is formatted into the
        // club_room_name string.
        binding.roomName.text = info?.run { ResourceUtil.getString(R.string.club_room_name, name) } ?: ""
    }

    private fun loadOwnerMemberInfo(uid: Long) {
        memberViewModel.getRoomMemberInfo(uid).observe(viewLifecycleOwner) {
            val userInfo = if (it is Result.Success) it.data else null
            showRoomInfo(userInfo)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // If the view model is null, no treasure events are observed, and null events are skipped.
        brileLioViewModel?.treasureLiveData?.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            loadOwnerMemberInfo(event.uid)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadData()
    }
}
