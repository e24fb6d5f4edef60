/*
 * Runs startup tasks in the order TaskSorter gives and splits them into main-thread and background
 * lists. Callers add tasks, call start() on the main thread, then call await(). start hands
 * background tasks to their executors up to the expanded pool size and queues the rest in
 * pendingTasks; main-thread tasks run inline during start. Each StartTaskRunnable reports through
 * markTaskFinish, which counts down the latch for waited tasks and pulls more queued work. await
 * blocks on that latch up to the timeout, then submits one async task and logs timing.
 */
package com.lanlatix.frame.startup.dispatcher

import android.os.Looper
import androidx.annotation.MainThread
import app.common.data.AppBaseHolder
import app.log.Logger3 as Logger
import app.startup.runner.StartTaskRunnable
import app.startup.sort.TaskSorter
import startup.StartUpTask
import com.lanlatix.frame.startup.executor.TaskExecutorManager
import com.lanlatix.frame.util.isMainThread
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Instances come only from create(). Each instance holds one run's state and is not reset.
 */
internal class StartTaskDispatcher private constructor() {

    /**
     * Sorted order, null until start().
     */
    private var tasks: List<StartUpTask>? = null

    // 任务映射表
    private val taskMap: MutableMap<Class<out StartUpTask>, StartUpTask> = HashMap()

    // 任务依赖关系映射表, key: 被依赖的任务，value：依赖的任务列表
    private val dependencyMap: MutableMap<Class<out StartUpTask>, MutableList<Class<out StartUpTask>>> =
        HashMap()

    // 所有任务列表
    private val allTasks: MutableList<StartUpTask> = ArrayList()

    // 主线程任务列表
    private val mainThreadTasks: MutableList<StartUpTask> = ArrayList()
    /**
     * Counts main-thread tasks not yet finished. At zero, queued tasks flagged isRunOnMainThread
     * are pulled.
     */
    private val mainThreadCount: AtomicInteger = AtomicInteger()

    // 后台子线程任务列表
    private val subThreadTasks: MutableList<StartUpTask> = ArrayList()

    // 待完成的任务
    private val pendingTasks: LinkedBlockingQueue<StartUpTask> = LinkedBlockingQueue()

    // 异步执行的任务
    private val asyncTasks: LinkedBlockingQueue<StartUpTask> = LinkedBlockingQueue()

    /**
     * Sized in start(). await() throws while it is null.
     */
    private var latch: CountDownLatch? = null

    // 需要等待完成的任务数
    private val needWaitCount = AtomicInteger()

    // 启动开始的时间
    private var startTime: Long = 0
    /**
     * Sum of each task's own cost, so it can exceed wall time. For example, 300 ms of task costs
     * done 120 ms after start logs a saving of 180 ms.
     */
    private var totalCost: Long = 0 // 总启动任务总耗时
    private var waitCost = 0L // 需要等待的任务总耗时

    // 等待超时时间
    private var timeout: Long = 10000L

    /**
     * needWaitCount is read in start() to size the latch, so tasks must be added before start().
     */
    fun addAppStartTask(task: StartUpTask?): StartTaskDispatcher {
        if (task == null) {
            throw RuntimeException("addAppStartTask() 传入的appStartTask为null")
        }
        allTasks.add(task)
        if (needWait(task)) {
            needWaitCount.getAndIncrement()
        }
        return this
    }

    fun start(): StartTaskDispatcher {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw RuntimeException("start() must called on MainThread")
        }
        startTime = System.currentTimeMillis()
        // The sorter receives the mutable maps that triggerDependencies reads later.
        tasks = TaskSorter.sortTasks(allTasks, taskMap, dependencyMap)
        classifyTasks()
        printSortedTasks()
        // One count per waited task. For example, 3 main-thread tasks plus 1 isRunOnMainThread
        // task give 4.
        latch = CountDownLatch(needWaitCount.get())

        dispatchAppStartTask()
        return this
    }

    @MainThread
    fun await() {
        try {
            if (latch == null) {
                throw RuntimeException("You must call start() before call await()")
            } else {
                // The timed await's result is ignored, so after the 10 s timeout execution
                // continues as if all waited tasks had finished.
                latch!!.await(timeout, TimeUnit.MILLISECONDS)
                // 主线程同步任务执行完成之后，开始执行异步任务
                runAsyncTask()
                waitCost = System.currentTimeMillis() - startTime
                Logger.i(
                    TAG,
                    "All waiting task finish, cost：${waitCost}ms, all cost:${totalCost}ms, save time:${totalCost - waitCost}ms"
                )

            }
        } catch (e: InterruptedException) {
        }
    }

    private fun dispatchAppStartTask() {
        // Budget of direct submissions. With a size of 4 and 6 background tasks, the first 4 are
        // executed and the last 2 are queued in order.
        var maxSubTaskCount = TaskExecutorManager.getInstance().getExpandedPoolSize()
        for (startUpTask in subThreadTasks) {
            if (maxSubTaskCount > 0) {
                maxSubTaskCount--
                startUpTask.executor.execute(StartTaskRunnable(startUpTask, this))
            } else {
                pendingTasks.offer(startUpTask)
            }
        }

        // 开始主线程同步任务，需要执行完成。
        for (startUpTask in mainThreadTasks) {
            // run() is called directly on the calling thread, one task after another in sorted
            // order.
            StartTaskRunnable(startUpTask, this).run()
        }
    }

    private fun needWait(task: StartUpTask): Boolean {
        // 主线程的任务或者马上要在主线程运行的任务，增加了计数器，后续需要等待
        return task.isMainThreadTask || task.isRunOnMainThread
    }

    /**
     * 减少需要等待任务数
     */
    fun markTaskFinish(startUpTask: StartUpTask, cost: Long) {
        if (needWait(startUpTask)) {
            latch?.countDown()
            needWaitCount.getAndDecrement()
        }
        // Locked because finishes arrive from several threads and += is not atomic.
        synchronized(this) {
            totalCost += cost
        }
        // On background threads each finish pulls one queued task, which holds submissions near
        // the budget. On the main thread, queued work is pulled only after the last main-thread
        // task finishes.
        if (isMainThread()) {
            val count = mainThreadCount.decrementAndGet()
            if (count == 0) {
                runPendingMainTask()
            }
        } else {
            runPendingSubTask()
        }
    }

    /**
     * 分类同步任务
     */
    private fun classifyTasks() {
        val tasks = tasks ?: return
        if (tasks.isEmpty()) return
        for (task in tasks) {
            if (task.isMainThreadTask) {
                mainThreadTasks.add(task)
                mainThreadCount.getAndIncrement()
            } else {
                subThreadTasks.add(task)
            }
        }
    }

    private fun printSortedTasks() {
        if (!AppBaseHolder.instance.isLogEnabled) {
            return
        }
        val allTaskBuilder = StringBuilder()
        allTaskBuilder.append("printSortedTask()：")
        val tasks = tasks ?: emptyList()
        val tasksSize = tasks.size
        for (i in 0 until tasksSize) {
            val task = tasks[i]
            val clsName = task.javaClass.simpleName
            if (i != 0) {
                allTaskBuilder.append("---＞")
            }
            allTaskBuilder.append(clsName)
        }
        val MainTasksBuilder = StringBuilder()
        MainTasksBuilder.append("    MainThread Task List: ")
        for (i in mainThreadTasks.indices) {
            val task = mainThreadTasks[i]
            val clsName = task.javaClass.simpleName
            if (i != 0) {
                MainTasksBuilder.append("---＞")
            }
            MainTasksBuilder.append(clsName)
        }
        val subTasksBuilder = StringBuilder()
        subTasksBuilder.append("    SubThread Task List: ")
        for (i in subThreadTasks.indices) {
            val task = subThreadTasks[i]
            val clsName = task.javaClass.simpleName
            if (i != 0) {
                subTasksBuilder.append("---＞")
            }
            subTasksBuilder.append(clsName)
        }
        Logger.i(TAG, allTaskBuilder.toString() + MainTasksBuilder.toString() + subTasksBuilder.toString())
    }

    /**
     * 触发依赖的任务
     */
    fun triggerDependencies(startUpTask: StartUpTask) {
        // dependencyMap is keyed by the finished task's class. Classes missing from taskMap are
        // skipped.
        val dependenciesTasks = dependencyMap[startUpTask.javaClass] ?: return
        if (dependenciesTasks.isEmpty()) return
        // 通知所有依赖它的任务
        for (cls in dependenciesTasks) {
            taskMap[cls]?.onDependencyFinished()
        }
    }

    private fun runAsyncTask() {
        // Takes only one task per call.
        val task = asyncTasks.poll()
        if (task != null) {
            task.executor.execute(StartTaskRunnable(task, this))
        }
    }

    private fun runPendingMainTask() {
        val task = pendingTasks.poll()
        if (task != null) {
            // A main-thread task raises mainThreadCount so that its own finish drops it back to 0
            // and pulls the next one. Other tasks move to asyncTasks, and recursion continues
            // until a main-thread task runs or the queue empties.
            if (task.isRunOnMainThread) {
                mainThreadCount.getAndIncrement()
                StartTaskRunnable(task, this).run()
            } else {
                asyncTasks.offer(task)
                runPendingMainTask()
            }
        }
    }

    private fun runPendingSubTask() {
        val task = pendingTasks.poll()
        if (task != null) {
            // Once the queue is empty, a finishing background task starts one async task instead.
            task.executor.execute(StartTaskRunnable(task, this))
        } else {
            runAsyncTask()
        }
    }

    companion object {
        private const val TAG = "tag_start_up"

        fun create(): StartTaskDispatcher {
            return StartTaskDispatcher()
        }
    }
}
