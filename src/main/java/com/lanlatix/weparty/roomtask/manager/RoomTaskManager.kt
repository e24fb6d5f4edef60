/*
 * Keeps a cached room task list and Aladdin lamp coin counts, fetched through RoomTaskApi, and
 * reports changes to registered TaskListener instances. setAutoRefresh loads coin values and the
 * server's task flags into taskStatusMap. If getTaskCount then reports a qualifying user, it
 * fetches lists 11 and 12, caches whichever is non-empty, records taskType and queues missing
 * videos for download. Two server push listeners either update coins or re-fetch tasks, then
 * notify listeners. getTaskCount and getUnreadCount return 0 until setAutoRefresh has filled
 * taskStatusMap, and claimReward returns null until a fetch has set taskType; a single lazily
 * created instance is shared.
 */
package com.lanlatix.weparty.roomtask.manager

import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.network.TypedMessage
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.toTaskId
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.data.TaskInfo
import app.bonus.data.AladdinBonusNotify
import app.bonus.data.AladdinInfo
import app.bonus.data.RoomTaskFinishNotify
import app.common.data.Result2
import app.log.Logger3
import app.roomtask.api.RoomTaskApi
import app.task.TaskRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RoomTaskManager : BaseFrame<TaskRepository.TaskListener>(), TaskRepository {
    private val roomTaskHttpService by lazy { App.instance.networkService.getService(RoomTaskApi::class.java) }
    /**
     * Readers only ever take snapshot() copies, and writers replace the whole content through
     * replaceAll, so a reader never sees a half-filled list.
     */
    private val taskInfoListCache by lazy { SyncList<TaskInfo>() }
    /**
     * Holds TASK_TYPE_INVALID, TASK_TYPE_NEW_USER or TASK_TYPE_DIARY, and is rewritten only after
     * both list fetches succeed.
     */
    private var taskType = 0
    private var currencyValue: Long = 0
    private var totalCurrencyValue: Long = 0
    /**
     * Keys 1 to 3 come from the server's taskInfo; putAll overwrites only the keys it receives, so
     * a response without taskInfo leaves the earlier flags in place.
     */
    private var taskStatusMap = ConcurrentHashMap<Int, Boolean>()

    override suspend fun refreshTasks() {
        val aladdinInfoRlt = roomTaskHttpService.getAladdinLampInfoTotal(1)
        if (aladdinInfoRlt is Result2.Success) {
            val aladdinInfoData = aladdinInfoRlt.data.data
            this.currencyValue = aladdinInfoData?.currencyValue ?: 0L
            this.totalCurrencyValue = aladdinInfoData?.totalCurrencyValue ?: 0L
        } else {
            // Only currencyValue is reset on failure; totalCurrencyValue keeps its last value, and
            // listeners are notified in both cases.
            this.currencyValue = 0L
        }
        notifyAladdinBonusChanged()
    }

    override suspend fun getTask(): TaskInfo? {
        val list = taskInfoListCache.snapshot()
        // Prefers the first task with status 1 and falls back to the first with status 0; it
        // returns null when every task has another status, for example all 2.
        return list.find { it.taskStatus == 1 } ?: list.find { it.taskStatus == 0 }
    }

    override suspend fun getTaskList(): List<TaskInfo> {
        val taskInfoList = mutableListOf<TaskInfo>()
        var realTaskType = TASK_TYPE_INVALID
        val newUserTaskDef = coroutineScope { async {
            roomTaskHttpService.getDailyTaskInfo(11)
        } }
        val diaryTaskDef = coroutineScope { async {
            roomTaskHttpService.getDailyTaskInfo(12)
        } }
        val newUserTaskRlt = newUserTaskDef.await()
        val diaryTaskRlt = diaryTaskDef.await()
        // Both responses must succeed; otherwise the cache and taskType stay as they were and an
        // empty list is returned.
        if (newUserTaskRlt is Result2.Success && diaryTaskRlt is Result2.Success) {
            val newUserTaskInfoData = newUserTaskRlt.data.data
            val dailyTaskInfoData = diaryTaskRlt.data.data

            // New-user items take priority over daily ones; if both lists are empty, the cache is
            // cleared and taskType becomes TASK_TYPE_INVALID.
            if (!newUserTaskInfoData?.dailyTaskItems.isNullOrEmpty()) {
                realTaskType = TASK_TYPE_NEW_USER
                newUserTaskInfoData?.dailyTaskItems?.forEach { taskInfo ->
                    taskInfo.activityId = newUserTaskInfoData.activityId
                    taskInfoList.add(taskInfo)
                }
            }else if (!dailyTaskInfoData?.dailyTaskItems.isNullOrEmpty()) {
                dailyTaskInfoData?.dailyTaskItems?.forEach { taskInfo ->
                    taskInfo.activityId = dailyTaskInfoData.activityId
                    taskInfoList.add(taskInfo)
                }
                realTaskType = TASK_TYPE_DIARY
            }
            taskInfoListCache.replaceAll(taskInfoList)
            taskType = realTaskType
        }else {
            Logger3.warn(TAG, "prepareTaskInfo: fail, for getTaskInfo fail, newUserTaskRlt:$newUserTaskRlt, diaryTaskRlt:$diaryTaskRlt")
        }
        return taskInfoList
    }

    override suspend fun setAutoRefresh(status: Boolean) {
        // The boolean is sent as 1 or 0.
        val aladdinInfoRlt = roomTaskHttpService.getAladdinLampInfoTotal(if (status) 1 else 0)
        if (aladdinInfoRlt !is Result2.Success) {
            Logger3.warn(TAG, "prepareTaskInfo fail, $aladdinInfoRlt")
            return
        }
        val aladdinInfoData = aladdinInfoRlt.data.data
        HashMap<Int, Boolean>().apply {
            aladdinInfoData?.taskInfo?.apply {
                // A flag is true only when the server value equals 1, so a value of 2 or a missing
                // key gives false.
                put(1, this[1] == 1)
                put(2, this[2] == 1)
                put(3, this[3] == 1)
            }
            taskStatusMap.putAll(this)
        }
        currencyValue = aladdinInfoData?.currencyValue ?: 0L
        totalCurrencyValue = aladdinInfoData?.totalCurrencyValue ?: 0L

        // 先校验用户是否有效，无效无需加载可领取的任务信息
        val count = getTaskCount()
        // A count of 0 ends the refresh before the task fetch, so the previous cache and taskType
        // remain.
        if (count == 0) {
            Logger3.info(TAG, "prepareTaskInfo return, for current user is invalid")
            return
        }

        val taskInfoList = mutableListOf<TaskInfo>()
        var realTaskType = TASK_TYPE_INVALID
        val deferred1 = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(11) } }
        val deferred2 = coroutineScope { async { roomTaskHttpService.getDailyTaskInfo(12) } }
        val newUserTaskRlt = deferred1.await()
        val diaryTaskRlt = deferred2.await()
        if (newUserTaskRlt is Result2.Success && diaryTaskRlt is Result2.Success) {
            val newUserTaskInfoData = newUserTaskRlt.data.data
            val dailyTaskInfoData = diaryTaskRlt.data.data

            if (!newUserTaskInfoData?.dailyTaskItems.isNullOrEmpty()) {
                realTaskType = TASK_TYPE_NEW_USER
                newUserTaskInfoData?.dailyTaskItems?.forEach {
                    it.activityId = newUserTaskInfoData.activityId
                    taskInfoList.add(it)
                }
            }else if (!dailyTaskInfoData?.dailyTaskItems.isNullOrEmpty()) {
                dailyTaskInfoData?.dailyTaskItems?.forEach {
                    it.activityId = dailyTaskInfoData.activityId
                    taskInfoList.add(it)
                }
                realTaskType = TASK_TYPE_DIARY
            }
            taskInfoListCache.replaceAll(taskInfoList)
            taskType = realTaskType

            // Downloads are queued only after a successful fetch, not when the user does not
            // qualify.
            downloadNecessaryResource()
        }else {
            Logger3.warn(TAG, "prepareTaskInfo: fail, for getTaskInfo fail, newUserTaskRlt:$newUserTaskRlt, diaryTaskRlt:$diaryTaskRlt")
        }
    }

    override suspend fun claimReward(activityId: Long, taskId: Int): TaskInfo? {
        // Returns null until a fetch has found a non-empty list.
        if (taskType == TASK_TYPE_INVALID) return null
        return taskInfoListCache.snapshot().find { taskInfo->
            taskInfo.activityId == activityId && taskInfo.taskId == taskId.toLong()
        }
    }

    override suspend fun getAllTaskList(): List<TaskInfo> = taskInfoListCache.snapshot()

    override suspend fun getTaskState(): AladdinInfo {
        return AladdinInfo(currencyValue, totalCurrencyValue, calcTaskStatus())
    }

    override fun getTaskCount(): Int {
        // Flag 2 or 3 gives 2, otherwise flag 1 gives 1; for example {1:true, 2:false, 3:false}
        // returns 1, and absent keys read as null, not true.
        return if (taskStatusMap[2] == true || taskStatusMap[3] == true) {
            2
        } else if (taskStatusMap[1] == true) {
            1
        } else {
            0
        }
    }

    private val taskRewardListener = object : TypedMessage<RoomTaskFinishNotify>() {
        override fun getMessageType(): String = TASK_REWARD_LISTENER
        // Null payloads are rejected here, so dispatch always receives a value.
        override fun isValid(data: RoomTaskFinishNotify?): Boolean = data != null
        override fun dispatch(data: RoomTaskFinishNotify) {
            handleRoomFinishNotify(data)
        }
    }

    private val aladdinBonusListener = object : TypedMessage<AladdinBonusNotify>() {
        override fun getMessageType(): String = ALADDIN_BONUS_LISTENER
        override fun isValid(data: AladdinBonusNotify?): Boolean = data != null
        override fun dispatch(data: AladdinBonusNotify) {
            handleAladdinAddCoinNotify(data.currencyValue, data.addValue)
        }
    }

    /**
     * Runs after both listener properties are initialized, because Kotlin runs initializers in
     * declaration order; the pushes are handled from the moment the instance is created.
     */
    init {
        App.instance.networkService.register(taskRewardListener)
        App.instance.networkService.register(aladdinBonusListener)
    }

    private fun downloadNecessaryResource() {
        launch {
            getResourcePaths().forEach { url ->
                val cachePath = url.getUrlCachePath()
                val file = getStorageService().fileStorage.getFile(cachePath)
                // URLs whose cache file already exists are skipped; any other URL is queued under
                // a task id derived from the URL itself.
                if (file.exists()) return@forEach
                val taskId = url.toTaskId()
                val task = Task(taskId, url, cachePath)
                App.instance.downloadService.addTask(task)
            }
        }
    }

    private fun handleAladdinAddCoinNotify(currencyValue: Long, addCoin: Long) {
        launch {
            // The push carries the absolute current value but only an increment for the total; for
            // example, a total of 100 with addValue 5 becomes 105.
            this@RoomTaskManager.currencyValue = currencyValue
            this@RoomTaskManager.totalCurrencyValue += addCoin
            notifyAladdinBonusChanged()
        }
    }

    private fun handleRoomFinishNotify(notify: RoomTaskFinishNotify) {
        launch {
            // Re-fetches first so the finished task's new status is in the cache before the
            // lookup.
            getTaskList()
            val taskInfo = claimReward(notify.activityId, notify.taskId)
            if (taskInfo == null) {
                Logger3.info(TAG, "handleRoomFinishNotify return, for can not find TaskInfo from cache.")
                return@launch
            }
            notifyRoomTaskFinish(taskInfo)

            // Counts as all finished when no task has a status other than 2; an empty list also
            // passes this check.
            val allRolFinish = taskInfoListCache.snapshot().find { it.taskStatus != 2 } == null
            if (allRolFinish) {
                notifyAllTaskComplete(taskType)
            }
        }
    }

    private fun notifyRoomTaskFinish(taskInfo: TaskInfo) {
        notifyListeners { it.onTaskUpdated(taskInfo) }
    }

    private fun notifyAladdinBonusChanged() {
        launch {
            val taskStatus = calcTaskStatus()
            // Reads currencyValue and totalCurrencyValue when the launched block runs, not when
            // the notification was requested.
            notifyListeners { it.onTaskProgress(currencyValue, totalCurrencyValue, taskStatus) }
        }
    }

    // 1: coins to collect, 2: a task with status 1 exists, 0: otherwise
    private fun calcTaskStatus(): Int {
        // Coins waiting take priority: a currencyValue of 3 returns 1 whatever the tasks are,
        // while 0 with a status-1 task returns 2.
        if (currencyValue > 0) {
            return 1
        }
        val task = taskInfoListCache.snapshot().find {
            it.taskStatus == 1
        }
        return if (task != null) {
            2
        } else {
            0
        }
    }

    private fun notifyAllTaskComplete(taskType: Int) {
        notifyListeners { it.onTaskCountChanged(taskType) }
    }

    override fun getUnreadCount(): Int {
        // A user who does not qualify always gets 0; otherwise the result is taskType itself,
        // which is 0, 1 or 2.
        return if (getTaskCount() == 0) {
            0
        }else {
            taskType
        }
    }

    companion object {
        private const val TAG = "RoomTaskManager"
        private const val TASK_REWARD_LISTENER = "TASK_TAKE_REWARD"
        private const val ALADDIN_BONUS_LISTENER = "URI_USER_ADD_ALADDIN_BONUS_NOTIFY"
        private const val TASK_TYPE_INVALID = 0
        private const val TASK_TYPE_NEW_USER = 1
        private const val TASK_TYPE_DIARY = 2
        /**
         * The URLs are resolved once, when the companion object is first initialized.
         */
        private val resourcePaths = listOf(
            App.instance.ossService.resolveUrl("/room_task/aladdin/draw_lottery.mp4"),
            App.instance.ossService.resolveUrl("/room_task/aladdin/unclaimed.mp4"),
            App.instance.ossService.resolveUrl("/room_task/aladdin/coins.mp4"),
            App.instance.ossService.resolveUrl("/room_task/aladdin/blow_up.mp4")
        )

        fun getResourcePaths(): List<String> {
            return resourcePaths
        }
    }
}

/**
 * Renames the JVM getter, which would otherwise be getRoomTaskManager and clash with the function
 * of that name below.
 */
@get:JvmName("roomTaskManagerValue")
val roomTaskManager: TaskRepository by lazy {
    RoomTaskManager()
}

fun getRoomTaskManager(): TaskRepository = roomTaskManager
