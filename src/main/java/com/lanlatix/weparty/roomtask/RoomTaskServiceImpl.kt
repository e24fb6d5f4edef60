/*
 * Supplies the room task service: impl returns this same object, and createViewModel hands out a
 * RoomTaskViewModel typed as RoomTaskDataSource.
 */
package com.lanlatix.weparty.roomtask

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.module.roomtask.IRoomTaskService
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel

class RoomTaskServiceImpl : IRoomTaskService {

    override val impl: IRoomTaskService
        get() = this

    override fun createViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource {
        // ViewModelProvider reuses the RoomTaskViewModel already kept by owner, so repeated calls
        // with one owner return one instance.
        return ViewModelProvider(owner)[RoomTaskViewModel::class.java]
    }
}
