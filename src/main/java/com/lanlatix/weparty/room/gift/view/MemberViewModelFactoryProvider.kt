/*
 * Supplier that returns a new RoomViewModelFactory on every call; no factory instance is kept.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }

}
