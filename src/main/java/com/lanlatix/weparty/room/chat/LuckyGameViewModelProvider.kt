/*
 * Supplies a view-model factory, building a new RoomViewModelFactory on every invocation rather
 * than reusing one.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

object LuckyGameViewModelProvider : Function0<ViewModelProvider.Factory> {
    public override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
