/*
 * Requests the mic template for the current room through the activity-scoped RoomSeatViewModel,
 * both when the component is created and each time the host gets a new intent, so a new intent
 * that may carry another room triggers a fresh request.
 */
package com.lanlatix.weparty.room.jaldevik

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

class JaldeVikTemplateComp internal constructor(lifecycleOwner: LifecycleOwner) : ViewComponent(lifecycleOwner) {
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadRoomSeats()
    }

    override fun onCreate() {
        super.onCreate()
        loadRoomSeats()
    }

    private fun loadRoomSeats() {
        // When no current room id is available nothing is requested; a repeated room id is
        // requested again, with no check against the last one.
        RoomModule.getCurrentRoomId()?.let { roomSeatViewModel.getMicTemplate(it) }
    }
}
