/*
 * Front for the room task feature: every call goes to impl, the loaded module's service. Before
 * the module loads, the fallback service throws instead of returning data.
 */
package com.lanlatix.weparty.module.roomtask

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource

/**
 * 房间任务模块.
 */
object RoomTaskModule : BaseDynamicModule<IRoomTaskService>(IRoomTaskService::class), IRoomTaskService {
    override val featureName: String get() = "roomtask"

    /** Fallback used until the module is loaded: there is no task data to give. */
    override fun emptyService() = object : IRoomTaskService {
        override val impl: IRoomTaskService? get() = null
        // error() throws IllegalStateException, so calling createViewModel before the module is
        // loaded fails rather than returning nothing.
        override fun createViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource = error("roomtask module not loaded")
    }

    override fun createViewModel(owner: ViewModelStoreOwner) = impl.createViewModel(owner)

    fun getDataSource(owner: ViewModelStoreOwner) = createViewModel(owner)
}
