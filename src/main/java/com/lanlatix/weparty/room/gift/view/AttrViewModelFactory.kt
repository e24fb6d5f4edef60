/*
 * Supplies a ViewModelProvider.Factory, building a new RoomViewModelFactory on every invoke
 * instead of sharing one instance.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object AttrViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
