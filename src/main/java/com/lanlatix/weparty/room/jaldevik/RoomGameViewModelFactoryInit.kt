/*
 * Singleton supplier that builds a new RoomViewModelFactory on every call rather than reusing one.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory

object RoomGameViewModelFactoryInit: () -> ViewModelProvider.Factory {
override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
