/*
 * Supplies a view-model factory on demand: each invoke builds a new RoomViewModelFactory, with
 * nothing cached between calls.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

/**
 * 设备vm工厂
 */
internal class DeviceViewModelFactory : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
