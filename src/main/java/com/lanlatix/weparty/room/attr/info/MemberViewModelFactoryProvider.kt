/*
 * Private singleton producer returning a fresh RoomViewModelFactory on each invocation, with no
 * caching between calls.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

private object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
