/*
 * Contract of the room task module: given a ViewModelStoreOwner, it hands back the room task data
 * source scoped to that owner.
 */
package com.lanlatix.weparty.module.roomtask

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource

/**
 * 房间任务模块接口: the room task data.
 */
interface IRoomTaskService : ChainedService<IRoomTaskService> {
    fun createViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource
}
