/*
 * Hosts the lucky game seat layout by placing a LuckyGameRoomSeatsTemplate in its seat container
 * as a child fragment once its own view exists. Mic state comes from a RoomSeatViewModel scoped to
 * the activity, so other fragments of that activity see the same state. getSeatViewIfVisible
 * combines that state with the current template to find a user's seat view, and switchMicMode
 * passes mode changes to the view model.
 */
package com.lanlatix.weparty.room.jaldevik.luckygame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class LuckyGameJaldeVikFragment : BaseFragment(R.layout.fragment_lucky_game_mic_seat) {

    companion object {
        private const val TAG = "EldeViaJaldeVikFragment"
    }

    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )
    private var currentSeatsTemplate: LuckyGameRoomSeatsTemplate? = null

    private fun switchToDefaultSeatsTemplate() {
        LuckyGameRoomSeatsTemplate().apply {
            currentSeatsTemplate = this
            this@LuckyGameJaldeVikFragment.childFragmentManager.commit {
                replace(R.id.fragment_container_seats, this@apply)
            }
        }
    }

    fun getSeatViewIfVisible(uid: Long): View? {
        // A template whose view isn't created yet yields null; with no template at all, the run
        // call below also yields null.
        if (currentSeatsTemplate?.isViewCreated() == false) return null

        return if (roomSeatViewModel.isUidOnMic(uid)) {
            currentSeatsTemplate?.run {
                // An on-mic user with no visible seat view in the template gets the room
                // online-user view instead.
                getSeatViewIfVisible(uid) ?: getRoomOnlineUserView()
            }
        } else {
            // 用户未上麦，返回[null]
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            // 转换其他模式时，需要设置麦位模式
            roomSeatViewModel.setMicMode(mode)
        }
    }
}
