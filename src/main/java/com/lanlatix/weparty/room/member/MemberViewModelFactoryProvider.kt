/*
 * Singleton provider that returns a fresh RoomViewModelFactory on each call instead of caching
 * one.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

internal object MemberViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
