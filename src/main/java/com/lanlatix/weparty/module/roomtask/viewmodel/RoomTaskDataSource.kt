package com.lanlatix.weparty.module.roomtask.viewmodel

import androidx.lifecycle.o0000_2
import app.bonus.data.AladdinInfo
import com.lanlatix.weparty.module.roomtask.data.TaskInfo

interface RoomTaskDataSource {
    fun getTaskInfo(): o0000_2<TaskInfo>
    fun getTaskCount(): o0000_2<Int>
    fun getIsLoading(): o0000_2<Boolean>
    fun getEffect(): o0000_2<AladdinInfo>
    /**
     * The claim result arrives as a Boolean paired with a Long.
     */
    fun claimReward(index: Long): o0000_2<Pair<Boolean, Long>>
    fun setTaskEnabled(enable: Boolean)
}
