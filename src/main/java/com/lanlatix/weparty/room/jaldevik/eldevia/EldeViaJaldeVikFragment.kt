/*
 * Fills its seat container with EldeViaDefaultSeatsTemplate once its view is created, and passes
 * mic mode changes to a RoomSeatViewModel shared through the activity, skipping
 * ROOM_MIC_MIC_GRAB_ROOM.
 */
package com.lanlatix.weparty.room.jaldevik.eldevia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class EldeViaJaldeVikFragment : BaseFragment(R.layout.fragment_mic_grab_mic_seat) {

    companion object {
        private const val TAG = "EldeViaJaldeVikFragment"
    }

    /**
     * Keyed to the activity rather than this fragment, so other viewModels lookups of
     * RoomSeatViewModel under that activity get the same instance, and it outlives this fragment's
     * view.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    private fun switchToDefaultSeatsTemplate() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, EldeViaDefaultSeatsTemplate())
            .commit()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) return
        roomSeatViewModel.setMicMode(mode)
    }
}
