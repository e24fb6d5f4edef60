/*
 * Provides room task state, including task info, count, loading flag and effect, as observable
 * LiveData. It also offers actions to claim a reward by index and to turn tasks on or off.
 */
package com.lanlatix.weparty.module.roomtask.viewmodel

import androidx.lifecycle.LiveData
import app.bonus.data.AladdinInfo
import com.lanlatix.weparty.module.roomtask.data.TaskInfo

interface RoomTaskDataSource {
    fun getTaskInfo(): LiveData<TaskInfo?>
    fun getTaskCount(): LiveData<Int>
    fun getIsLoading(): LiveData<Boolean>
    fun getEffect(): LiveData<AladdinInfo>
    fun claimReward(index: Long): LiveData<Pair<Boolean, Long>>
    fun setTaskEnabled(enable: Boolean)
}
