/*
 * Supplies the chat message ViewModelProvider.Factory, constructing a fresh RoomViewModelFactory
 * each time the object is invoked.
 */
package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object ChatMessageViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
