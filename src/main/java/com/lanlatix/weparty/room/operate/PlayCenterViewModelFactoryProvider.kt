/*
 * Creates a new RoomViewModelFactory on every invocation, for use wherever a () ->
 * ViewModelProvider.Factory is expected.
 */
package com.lanlatix.weparty.room.operate

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object PlayCenterViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
