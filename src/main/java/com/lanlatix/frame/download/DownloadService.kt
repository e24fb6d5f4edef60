/*
 * Runs a download service that queues download tasks, runs up to five normal tasks at once on the
 * IO dispatcher, and moves each finished temporary file to its save path. Normal tasks live in
 * taskMap and the priority-ordered taskQueue. downloadStart pulls the next task under a mutex, and
 * when that task ends it calls itself again so the free slot is refilled. A priority task pauses
 * every downloading normal task and runs outside the slot count, and later priority tasks wait in
 * priorityTaskQueue; once that queue is empty, the paused tasks go back into taskQueue and are
 * restarted. While accepting is false, a LOW-priority task at the head of taskQueue is not
 * started.
 */
package com.lanlatix.frame.download

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadResOffError
import com.lanlatix.frame.download.constant.DownloadSaveRenameError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.task.TaskStatus
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.frame.util.moveFileByPath
import app.common.data.AppBaseHolder
import app.common.data.Result2
import app.common.data.Fetcher
import app.download.config.DownloadConfig
import app.download.model.DownloadResultData as DownloadResult
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * @ClassName: DownloadService
 * @Description: 下载服务
 */
internal class DownloadService(
    private val config: DownloadConfig,
) : BaseFrame<FrameCallback>(), ProfileDecorateData {
    /**
     * One downloader, built on the client from config, is shared by every task's
     * DownloadCoroutineManager.
     */
    private val downloader = HttpDownloader(config.okHttpClient)
    /**
     * Holds tasks by id from addTask or addPriorityTask until success or a real failure removes
     * them; paused tasks stay in it, and addTask uses it to spot duplicates.
     */
    private val taskMap = ConcurrentHashMap<String, Task>()
    /**
     * Holds waiting normal tasks; compareTasks makes poll return the highest priority first, and
     * 200 is only the initial capacity.
     */
    private val taskQueue: PriorityBlockingQueue<Task> =
        PriorityBlockingQueue(200, Comparator { task1: Task?, task2: Task? ->
            compareTasks(
                task1,
                task2
            )
        })
    /**
     * Holds the priority task now running; downloadTask compares ids against it to tell when the
     * priority chain should advance.
     */
    private var priorityTask: Task? = null

    /**
     * Counts normal tasks started by downloadStart; it is raised under the mutex and lowered in
     * that launch's finally, and the cap is 5.
     */
    private var downloadingTaskNum = AtomicInteger(0)
    /**
     * Makes the cap check, the polling and the increment one step, so two launches can't both take
     * the last slot.
     */
    private val mutex = Mutex()
    private var accepting = AtomicBoolean(true)

    // 优先级任务队列和控制变量
    private val priorityTaskQueue = PriorityBlockingQueue<Task>(5, Comparator { task1: Task?, task2: Task? ->
        compareTasks(
            task1,
            task2
        )
    })
    /**
     * Stays true from the first addPriorityTask until the priority queue drains, and downloadStart
     * does nothing while it is set.
     */
    private var priorityTaskRunning = AtomicBoolean(false)

    // 任务优先级比较函数 - 优先级高的任务排在队列前面
    private fun compareTasks(task1: Task?, task2: Task?): Int {
        // Null entries sort after every task.
        if (task1 == null && task2 == null) return 0
        if (task1 == null) return 1
        if (task2 == null) return -1

        // 注意：比较顺序是task2与task1比较（而不是task1与task2）
        // 这样优先级高的数字大的任务会排在前面
        // 在PriorityBlockingQueue中，poll()总是返回最小的那个元素
        // 通过反向比较优先级，确保高优先级任务（数字大）会被poll()优先返回
        return (task2.priority - task1.priority).toInt()
    }

    // 被暂停的下载任务列表
    private val pausedTasks = ConcurrentLinkedQueue<Task>()

    /**
     * Enqueues a normal task or merges it into a task with the same id. A waiting duplicate raises
     * the existing task's priority if the new one is higher, and the new listeners always join it.
     * The duplicate Task object is never queued.
     */
    override fun addTask(task: Task) {
        if (!task.resType.download) {
            // 如果下载项默认不可用，那么就不需要下载了
            task.notifyError(DownloadResOffError())
            return
        }

        val existTask = taskMap[task.id]
        if (existTask != null) {
            // 任务已存在，更新任务优先级和回调
            if (existTask.status is TaskStatus.Waiting) {
                // 任务仍在等待中，更新新的任务优先级，重新放入队列
                if (task.priority > existTask.priority) {
                    AppBaseHolder.appLogger.d("tag_download", "addTask, update priority, existTask:$existTask, task:$task")
                    existTask.priority = task.priority
                    // The queue does not re-sort an element whose priority changes in place, so it
                    // is removed and offered again; a waiting task at 1 re-added at 3 then polls
                    // ahead of tasks at 2.
                    taskQueue.remove(existTask)
                    taskQueue.offer(existTask)
                }
            }

            // The newest caller's listeners join the existing task even when the priority is not
            // raised or the task is already running.
            task.listeners.forEach { existTask.listeners.addIfAbsent(it) }
        } else {
            AppBaseHolder.appLogger.d("tag_download", "addTask, add task, task:$task")
            taskQueue.offer(task)
            taskMap[task.id] = task

            // Each call starts at most one task; if five are running, this task waits until a
            // finishing task's finally calls downloadStart.
            downloadStart()
        }
    }

    override fun stopAccepting() {
        // Only a true-to-false switch changes the flag, so repeated calls have no effect.
        accepting.compareAndSet(true, false)
    }

    override fun getTask(taskId: String): Task? {
        return taskMap[taskId]
    }

    /**
     * Runs a task ahead of all normal work. If a priority task is already running, the new one
     * only joins priorityTaskQueue. Otherwise downloading normal tasks are paused and this one
     * starts at once. Because it is synchronized, the flag check and set can't interleave with
     * onPriorityTaskCompleted.
     */
    @Synchronized
    override fun addPriorityTask(task: Task) {
        if (!task.resType.download) {
            // 如果下载项默认不可用，那么就不需要下载了
            task.notifyError(DownloadResOffError())
            return
        }
        // 如果当前有正在进行的优先任务，将新任务放入队列，而不是停止当前任务
        if (priorityTaskRunning.get()) {
            // 将新任务添加到优先级队列中
            priorityTaskQueue.offer(task)
            return
        }
        // 暂停所有正在下载的普通任务
        pauseAllTasks()

        // 处理第一个优先任务
        priorityTaskRunning.set(true)
        priorityTask = task

        // It goes into taskMap so getTask can find it, but it is not offered to taskQueue, so
        // normal slots don't pick it up.
        taskMap[task.id] = task

        downloadPriorityTask()
    }

    override fun startDownloads() {
        // Only a false-to-true switch fires the five calls, one per slot, since each downloadStart
        // starts at most one task.
        if (accepting.compareAndSet(false, true)) {
            repeat(5) {
                downloadStart()
            }
        }
    }

    /**
     * Starts the current priority task without a slot, increment or refill; its end is handled
     * inside downloadTask through onPriorityTaskCompleted.
     */
    private fun downloadPriorityTask() {
        val task = priorityTask ?: return
        task.status = TaskStatus.Downloading
        task.notifyStart()

        launch(Dispatcher.io) {
            downloadTask(task)
        }
    }

    /**
     * Launches a coroutine that claims one free slot, takes the best task that is not already
     * Downloading, and runs it in a nested launch.
     */
    private fun downloadStart() {
        if (priorityTaskRunning.get()) {
            return
        }
        launch(Dispatcher.io) {
            // This is a cheap check without the lock. It is repeated inside the lock, because
            // another launch may take the last slot in between.
            if (downloadingTaskNum.get() >= 5) {
                AppBaseHolder.appLogger.d("tag_download", "downloadStart, reach max task num, current:${downloadingTaskNum.get()}")
                return@launch
            }
            if (!accepting.get()) {
                // 提前判断是否是低优先级任务
                val maybeLowerPriorityTask = taskQueue.peek()
                // Only the head is checked: with accepting false and a LOW head, nothing starts
                // until startDownloads, while a higher-priority head still runs.
                if (maybeLowerPriorityTask != null && maybeLowerPriorityTask.priority == TaskPriority.LOW.priority) {
                    AppBaseHolder.appLogger.d("tag_download", "low priority task can't run, task:$maybeLowerPriorityTask")
                    return@launch
                }
            }
            val task = mutex.withLock {
                if (downloadingTaskNum.get() >= 5) return@withLock null
                var newTask: Task? = null
                val skipped = mutableListOf<Task>()
                while (true) {
                    val existTask = taskQueue.poll()
                    if (existTask == null) {
                        AppBaseHolder.appLogger.d("tag_download", "downloadStart, no task in queue")
                        break
                    } else {
                        // Tasks already marked Downloading are set aside instead of re-offered at
                        // once, so the loop can't poll the same task again and again.
                        if (existTask.status !is TaskStatus.Downloading) {
                            val currentNum = downloadingTaskNum.incrementAndGet()
                            existTask.status = TaskStatus.Downloading
                            AppBaseHolder.appLogger.d("tag_download", "downloadStart, downloadingTaskNum:$currentNum, task:$existTask")
                            newTask = existTask
                            break
                        } else {
                            AppBaseHolder.appLogger.d("tag_download", "task already downloading, re-enqueue, task:$existTask")
                            skipped.add(existTask)
                        }
                    }
                }
                // Tasks that were set aside go back only after the loop, still under the lock.
                skipped.forEach { taskQueue.offer(it) }
                newTask
            }
            task?.apply {
                notifyStart()
                launch(Dispatcher.io) {
                    try {
                        downloadTask(this@apply)
                    } finally {
                        AppBaseHolder.appLogger.d("tag_download", "task finished, downloadingTaskNum:${downloadingTaskNum.decrementAndGet()}")
                        downloadStart()
                    }
                }
            }
        }
    }

    /**
     * Marks each Downloading task in taskMap as Pause with paused set, and records it for
     * resumePausedTasks. It only sets these fields: it cancels no coroutine and leaves
     * downloadingTaskNum alone.
     */
    @Synchronized
    private fun pauseAllTasks() {
        AppBaseHolder.appLogger.d("tag_download", "pauseAllTasks")
        // 暂停普通下载任务
        taskMap.forEach { (_, task) ->
            if (task.status is TaskStatus.Downloading) {
                task.status = TaskStatus.Pause
                task.paused = true
                // 记录被暂停的任务，恢复时需要用
                pausedTasks.offer(task)
            }
        }
    }

    /**
     * Deletes any old file at savePath, then downloads to the temporary absolutePath. On success,
     * config.queryStorage gets a Fetcher that moves the temporary file to the URL it is given; if
     * that fails, the file is moved straight to savePath. A pause keeps the task, while success or
     * a real failure removes it and notifies listeners. If the ending task is the current priority
     * task, the priority chain advances.
     */
    private suspend fun downloadTask(task: Task) {
        if (isFileExistsByPath(task.savePath)) {
            deleteIfExists(task.savePath)
        }
        AppBaseHolder.appLogger.d("tag_download", "downloadTask, tempFilePath:${task.absolutePath}")
        val manager = DownloadCoroutineManager(task)
        val downloadResult = manager.download(downloader)
        when (downloadResult) {
            is Result2.Success -> {
                val saveResult = withContext(Dispatcher.io) {
                    val saveResult = config.queryStorage(task.savePath, object : Fetcher {
                        override fun fetch(url: String): Result2<Any?> = moveFileByPath(task.absolutePath, url)
                    })
                    if (saveResult is Result2.Failure) {
                        // 保存回调失败时，直接把临时文件移动到保存路径
                        moveFileByPath(task.absolutePath, task.savePath)
                    } else {
                        saveResult
                    }
                }

                if (saveResult is Result2.Success<*>) {
                    deleteIfExists(task.absolutePath)
                    deleteIfExists(task.chunkDir)
                    AppBaseHolder.appLogger.d("tag_download", "downloadTask-${task.url}, saveFile success, savePath:${task.savePath}")
                    task.status = TaskStatus.Succeed
                    task.notifyFinished()
                    taskMap.remove(task.id)
                    config.reportTraffic(downloadResult.data as DownloadResult)

                    // The id comparison keeps a normal task that ends during a priority run from
                    // advancing the priority chain.
                    if (priorityTaskRunning.get() && priorityTask?.id == task.id) {
                        onPriorityTaskCompleted()
                    }
                } else if (saveResult is Result2.Failure) {
                    val error = DownloadSaveRenameError(saveResult.error.exception)
                    AppBaseHolder.appLogger.e("tag_download", "downloadTask-${task.url}, saveFile failed, error:$error")
                    task.status = TaskStatus.Failed
                    task.notifyError(error)
                    taskMap.remove(task.id)
                    if (priorityTaskRunning.get() && priorityTask?.id == task.id) {
                        onPriorityTaskCompleted()
                    }
                }
            }

            is Result2.Failure -> {
                // 判断失败原因，是暂停还是真正的失败
                if (downloadResult.error is DownloadTaskPauseError) {
                    // 任务被明确暂停，不认为是失败
                    AppBaseHolder.appLogger.e("tag_download", "downloadTask-${task.url}, download pause, error:${downloadResult.error}")
                    // A pause sends no error and keeps the task in taskMap. It does not call
                    // onPriorityTaskCompleted, so a paused priority task does not let the chain
                    // advance.
                    task.status = TaskStatus.Pause
                } else {
                    AppBaseHolder.appLogger.e("tag_download", "downloadTask-${task.url}, download failed, error:${downloadResult.error}")
                    task.status = TaskStatus.Failed
                    task.notifyError(downloadResult.error)
                    taskMap.remove(task.id)
                    // Traffic is reported on failure only when the error carries a DownloadResult.
                    val resParam = downloadResult.error.data
                    if (resParam is DownloadResult) {
                        config.reportTraffic(resParam)
                    }
                    if (priorityTaskRunning.get() && priorityTask?.id == task.id) {
                        onPriorityTaskCompleted()
                    }
                }
            }
        }
        AppBaseHolder.appLogger.d("tag_download", "downloadNext, finished, downloadingTaskNum:$downloadingTaskNum")
    }

    /**
     * Starts the next queued priority task, highest priority first, or resumes normal work once
     * none remain. The running flag stays true during the handover, so new priority tasks keep
     * queueing.
     */
    @Synchronized
    private fun onPriorityTaskCompleted() {
        AppBaseHolder.appLogger.d("tag_download", "onPriorityTaskCompleted")
        // 检查优先级任务队列中是否有待处理的任务
        val nextPriorityTask = priorityTaskQueue.poll()
        if (nextPriorityTask != null) {
            // 处理队列中的下一个优先级任务
            priorityTask = nextPriorityTask

            taskMap[nextPriorityTask.id] = nextPriorityTask

            downloadPriorityTask()
        } else {
            // 优先级队列为空，恢复暂停的普通任务
            resumePausedTasks()
        }
    }

    private fun resumePausedTasks() {
        AppBaseHolder.appLogger.d("tag_download", "resumePausedTasks, paused tasks count: ${pausedTasks.size}")
        // The count is read before clear, because it sets how many starts follow.
        val tasksCount = pausedTasks.size

        pausedTasks.forEach {
            it.paused = false
            // Paused tasks go back as Waiting, so addTask can again raise their priority.
            it.status = TaskStatus.Waiting

            taskQueue.offer(it)
        }

        pausedTasks.clear()

        // 重置优先级任务状态
        priorityTaskRunning.set(false)
        priorityTask = null

        // 启动所有暂停的任务
        repeat(maxOf(tasksCount, 5)) {
            // This calls downloadStart max(count, 5) times: with 2 paused tasks it makes 5 calls,
            // and the extra calls meet the cap or an empty queue and return.
            downloadStart()
        }
    }

    /**
     * Holds a process-wide instance: setInitiator stores a factory, and the first getInstance call
     * runs it once through lazy. Calling getInstance before setInitiator throws from the !!
     * operator, and a factory set after the first call is not used.
     */
    companion object {
        private val service: ProfileDecorateData by lazy {
            instanceFactory!!.invoke()
        }

        internal var instanceFactory: (() -> ProfileDecorateData)? = null

        fun getInstance(): ProfileDecorateData = service

        fun setInitiator(initiator: () -> ProfileDecorateData) {
            instanceFactory = initiator
        }
    }
}
