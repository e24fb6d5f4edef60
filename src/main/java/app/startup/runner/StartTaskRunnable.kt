/*
 * Runs one startup task on whichever thread executes this Runnable, times it, then hands control
 * back to the dispatcher: first to trigger dependent tasks, then to mark this task finished with
 * its measured cost.
 */
package app.startup.runner

import android.os.Process
import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.util.isMainThread
import startup.StartUpTask

/**
 * 启动任务执行器
 *
 */
internal class StartTaskRunnable(
    val mStartUpTask: StartUpTask,
    val mAppStartTaskDispatcher: StartTaskDispatcher
) : Runnable {

    override fun run() {
        //设置优先级
        if (!mStartUpTask.isMainThreadTask) {
            // Only tasks not bound to the main thread change priority, leaving the main thread's
            // priority untouched.
            Process.setThreadPriority(mStartUpTask.priority())
        }
        // 日志文本只构建，不输出
        "${mStartUpTask.javaClass} start, thread:${Thread.currentThread()}, isMainThread:${isMainThread()}"
        val startTime = System.currentTimeMillis()
        // startTime is taken before onStart, so the cost reported below covers onStart plus run.
        mStartUpTask.onStart()
        "${mStartUpTask.javaClass} start delay: ${(System.currentTimeMillis() - startTime)}"
        // 执行 startTask
        mStartUpTask.run()
        val cost = System.currentTimeMillis() - startTime
        "${mStartUpTask.javaClass} end, cost: $cost"
        // task run 之后，通知分发器处理依赖于该任务的任务
        mAppStartTaskDispatcher.triggerDependencies(mStartUpTask)
        // 通知分发器，该任务执行已完成
        mAppStartTaskDispatcher.markTaskFinish(mStartUpTask, cost)
    }
}
