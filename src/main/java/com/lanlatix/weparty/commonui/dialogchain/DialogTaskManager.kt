/*
 * Runs each dialog task's data creation in priority order and hands every successful result to
 * DialogShowManager. submit and enqueue add to a priority queue and call runNext. runNext polls
 * one task and launches a coroutine for it, and when that coroutine ends it calls runNext again.
 */
package com.lanlatix.weparty.commonui.dialogchain

import android.os.Bundle
import activity.isSuccess
import app.common.data.Result2 as Result
import app.dialog.task.RouterDialogTask
import app.log.Logger3 as Logger
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.concurrent.PriorityBlockingQueue

// dialog 任务分发器，目标是将各种来源的dialog统一到一个任务队列里，然后按照一定规则执行，
// 这里的规则是：根据dialog的优先级，优先级高的先执行
// dialog的任务是异步的，先生成数据，然后交给DialogShowManager显示dialog
object DialogTaskManager : BaseFrame<FrameCallback>(), DialogTaskSubmitter {

    private const val TAG = "DialogTaskManager"

    /**
     * Comparing 999 with 4 gives 4 - 999 = -995, so 999 is polled first. The value 20 is only the
     * initial capacity.
     */
    private val taskQueue = PriorityBlockingQueue<BaseDialogTask<*>>(20) { o1, o2 ->
        o2.priority - o1.priority
    }

    override fun submit(routerPath: String, bundle: Bundle?, tag: String?, priority: DialogTaskPriority?) {
        taskQueue.add(RouterDialogTask(routerPath, bundle, tag, priority))
        // Each add calls runNext right away, so a new task can start while an earlier one is still
        // creating its data.
        runNext()
    }

    private fun runNext() {
        taskQueue.takeIf { it.isNotEmpty() }?.poll()?.let { task ->
            launch {
                try {
                    // Generic types are erased at runtime, so this cast never fails.
                    task as BaseDialogTask<BaseDialogData>
                    val rlt = task.createDialogData()
                    Logger.info(TAG, "runNext, task:${task.javaClass.simpleName},  rlt.isSuccess:${rlt.isSuccess}")
                    // A result that is not Success is only logged, and the task is dropped.
                    if (rlt is Result.Success) {
                        task.dialogData = rlt.data
                        DialogShowManager.enqueueDialog(task, rlt.data)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine can still be cancelled; the
                    // finally block runs runNext regardless.
                    if (e is CancellationException) throw e
                    Logger.info(TAG, "runNext, task:${task.javaClass.simpleName} failed: $e")
                    // 任务失败时忽略，继续执行下一个任务
                } finally {
                    // Moves on to the next queued task whether this one succeeded, failed or was
                    // cancelled.
                    runNext()
                }
            }
        }
    }

// 允许有多个相同的dialog同时存在，根据优先级来执行
    fun <DATA : BaseDialogData> enqueue(
       task: BaseDialogTask<DATA>
    ) {
        taskQueue.add(task)
        runNext()
    }

}
