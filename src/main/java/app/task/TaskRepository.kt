/*
 * Contract for a task source that extends IFrame, imported here as Observable and typed with
 * TaskListener. Its suspend methods fetch, refresh and claim task data, while getTaskCount and
 * getUnreadCount are synchronous reads. Claiming a reward and getTask may yield null.
 */
package app.task

import app.bonus.data.AladdinInfo
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.frame.IFrame as Observable
import com.lanlatix.weparty.module.roomtask.data.TaskInfo

interface TaskRepository : Observable<TaskRepository.TaskListener> {

    /** 任务列表 **/
    suspend fun getTaskList(): List<TaskInfo>

    /** 所有任务列表 **/
    suspend fun getAllTaskList(): List<TaskInfo>

    /** 最新任务重置 **/
    suspend fun refreshTasks()

    /** 任务数量 **/
    fun getTaskCount(): Int

    /** 未读数量 **/
    fun getUnreadCount(): Int

    /** 设置自动刷新状态 **/
    suspend fun setAutoRefresh(isAutoRefresh: Boolean)

    /** 任务信息 **/
    suspend fun getTask(): TaskInfo?

    /** 领取任务奖励 **/
    suspend fun claimReward(taskId: Long, packageIndex: Int): TaskInfo?

    /** 阿拉丁魔灯信息 **/
    suspend fun getTaskState(): AladdinInfo

    /**
     * Push callbacks for observers; onTaskCountChanged delivers the unread count, which
     * corresponds to getUnreadCount rather than getTaskCount.
     */
    interface TaskListener : FrameCallback {
        /** 任务进度更新推送 **/
        fun onTaskProgress(taskId: Long, totalProgress: Long, rTaskId: Int)

        /** 未读任务数量 **/
        fun onTaskCountChanged(unreadCount: Int)

        /**  任务信息更新推送 **/
        fun onTaskUpdated(taskInfo: TaskInfo)
    }
}
