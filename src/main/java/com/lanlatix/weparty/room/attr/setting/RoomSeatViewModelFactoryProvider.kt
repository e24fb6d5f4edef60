/*
 * Builds and returns a fresh RoomViewModelFactory whenever invoked, for use as a factory producer.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.ViewModelProvider.Factory
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

private object RoomSeatViewModelFactoryProvider : Function0<Factory> {
    override fun invoke(): Factory {
        return RoomViewModelFactory()
    }
}
