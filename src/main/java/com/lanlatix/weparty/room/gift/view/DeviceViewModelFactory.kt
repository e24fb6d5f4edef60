/*
 * Supplies a ViewModelProvider.Factory for device state, returning a newly built
 * RoomViewModelFactory per invoke.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object DeviceViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
