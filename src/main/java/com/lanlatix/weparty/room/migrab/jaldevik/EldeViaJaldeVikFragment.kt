/*
 * Hosts the seat area of the mic-grab room: each time its view is created, it puts
 * EldeViaDefaultSeatsTemplate into the seat container. switchMicMode passes mode changes to
 * RoomSeatViewModel, which is scoped to the activity, so other fragments of that activity share
 * the same seat state.
 */
package com.lanlatix.weparty.room.migrab.jaldevik

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.RoomMicMode
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.migrab.jaldevik.defaults.EldeViaDefaultSeatsTemplate
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * 抢麦麦位模块
 */
class EldeViaJaldeVikFragment : BaseFragment(R.layout.fragment_mic_grab_mic_seat) {

    companion object {
        private const val TAG = "EldeViaJaldeVikFragment"
    }

    /**
     * Using the activity as owner returns the activity-wide instance instead of one tied to this
     * fragment.
     */
    private val roomSeatViewModel: RoomSeatViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )

    private fun switchToDefaultSeatsTemplate() {
        // Using replace rather than add keeps a single template in the container when the view is
        // recreated.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, EldeViaDefaultSeatsTemplate())
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    /**
     * 切换麦位模式
     */
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // Every mode except ROOM_MIC_MIC_GRAB_ROOM is passed on; that mode leaves the ViewModel
        // unchanged.
        if (mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            roomSeatViewModel.setMicMode(mode)
        }
    }

}
