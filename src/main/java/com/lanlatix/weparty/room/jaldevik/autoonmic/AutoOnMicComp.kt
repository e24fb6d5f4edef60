/*
 * Puts the current user on a random free seat once, when seat info first loads successfully. It
 * observes the seat info map from the activity-scoped RoomSeatViewModel, collects keys whose
 * entries are empty and not locked, picks one at random and asks the same view model for a mic-on
 * operation with the user's own uid.
 */
package com.lanlatix.weparty.room.jaldevik.autoonmic

import app.common.data.Result2 as ApiResult
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.room.data.MicOperate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.log.Logger3 as Logger

class AutoOnMicComp protected constructor() : ViewComponent(null) {
    private val seatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    /**
     * Only a success result sets this, before the seats are scanned, so a success with no free
     * seat still ends the attempt for this instance while loading or failed results leave a later
     * success able to trigger it.
     */
    private var autoOnMicTriggered = false

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

    private fun loadData() {
        seatViewModel.getJaldeVikInfoMap().observe(viewLifecycleOwner) {
            // Take a random empty, unlocked seat only once
            if (it is ApiResult.Success && !autoOnMicTriggered) {
                autoOnMicTriggered = true
                val noUserSeat = mutableListOf<Int>()
                it.data.entries.forEach { entry ->
                    val seatInfo = entry.value
                    if (seatInfo.isSeatEmpty && !seatInfo.isLock()) {
                        noUserSeat.add(entry.key)
                    }
                }
                if (noUserSeat.size > 0) {
                    // Example: free seats [2, 5, 7] give a random position from 0 to 2; position 1
                    // selects seat 5, which MicIndex.fromIndex converts.
                    val autoOnMicIndex = noUserSeat[(0 until noUserSeat.size).random()]
                    Logger.info("AutoOnMicComp", "autoOnMicIndex:$autoOnMicIndex")
                    seatViewModel.operateMic(
                        MicOperate.MIC_ON,
                        MicIndex.fromIndex(autoOnMicIndex),
                        ProfileProvider.getMyUid()
                    )
                }
            }
        }
    }
}
