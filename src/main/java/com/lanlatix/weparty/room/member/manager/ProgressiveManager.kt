/*
 * Gates LiveData delivery by numbered stages: callers register a MutableLiveData to a stage,
 * observe it through the returned StageObserver, then call start. A value that arrives before its
 * stage may dispatch is held as pending and re-sent when notifyStage reaches that stage. A stage
 * advances when its queue empties, or when timeoutMillis elapses, and onStageCompleted fires for
 * each stage left. State is unsynchronized and is expected to be used on the main thread.
 */
package com.lanlatix.weparty.room.member.manager

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import java.util.LinkedList

// 给定一个阶段数stageCount用于为它划分阶段，然后就可以通过register来向这个stage注册LiveData，然后设置回调，最后调用start启动
// 这个manager最大的特色是注册LiveData，当前的stage小于此时注册的某个或者某些LiveData的stage时，那些LiveData会被blocking直到stage改变为或者大于注册的stage。
class ProgressiveManager(
    private val stageCount: Int,
    private val type: ProgressiveType,
    private val callback: StageCallback,
    private val timeoutMillis: Long = 10_000L
) {

    // 观察者
    inner class StageObserver<T>(private val stage: Int, private val data: MutableLiveData<T>) {
        /**
         * pending separates a held null from no held value, since T may be nullable.
         */
        private var pending = false
        private var pendingValue: T? = null

        private fun canDispatch(): Boolean {
            // With CYCLIC_BARRIER, a stage 2 observer blocks while currentStage is 0 or 1 and
            // passes from 2 onward; -1 blocks in both modes.
            return currentStage >= 0 && (type == ProgressiveType.NO_BLOCKING || currentStage >= stage)
        }

        @MainThread
        fun dispatchPending() {
            if (pending && canDispatch()) {
                val t = pendingValue
                pendingValue = null
                pending = false
                // Setting the value re-enters the wrapped onChanged, which now passes canDispatch.
                data.value = t
            }
        }

        fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            data.observe(owner, object: Observer<T> {
                override fun onChanged(t: T) {
                    if (!canDispatch()) {
                        pendingValue = t
                        pending = true
                        return
                    }
                    observer.onChanged(t)
                    // Delivering removes this observer from its stage queue; if it was the last
                    // one there, the stage advances.
                    removeObserver(stage, this@StageObserver)
                }
            })
        }
    }

    companion object {}

    enum class ProgressiveType {
        // 阶段间没有阻塞
        NO_BLOCKING,

        // 阶段间有阻塞
        CYCLIC_BARRIER,
    }

    /**
     * -1 means not started or cancelled, and stageCount means every stage has been passed.
     */
    private var currentStage = -1

    // 初始化当前的等待队列
    private val stageQueues: List<LinkedList<StageObserver<*>>> =
        ArrayList<LinkedList<StageObserver<*>>>().apply { repeat(stageCount) { add(LinkedList()) } }

    fun <T> register(stage: Int, data: LiveData<T>): StageObserver<T> {
        if (stage !in 0 until stageCount) {
            throw IndexOutOfBoundsException("ProgressiveManager-register stage out of range")
        }
        // MutableLiveData is required so dispatchPending can set the held value back.
        if (data !is MutableLiveData) {
            throw IllegalArgumentException("ProgressiveManager-register data must be MutableLiveData")
        }
        return StageObserver<T>(stage, data).also {
            stageQueues[stage].add(it)
        }
    }

    interface StageCallback {
        fun onStageCompleted(stage: Int)
    }

    @MainThread
    fun start() {
        // 已经开始了就无需再次开始
        if (currentStage >= 0) {
            return
        }
        setCurrentStage(0)
    }

    @MainThread
    fun cancel() {
        if (currentStage < 0) {
            return
        }
        // Moving to -1 still reports the old stage as completed, and from then on every observer
        // holds its values.
        setCurrentStage(-1)
        removeCallbacks(advanceRunnable)
    }

    // 阶段的推进取决于该阶段队列里的请求是否都已经完成，超过设置的时间阈值则强行推进
    private fun setCurrentStage(stage: Int) {
        val old = currentStage
        // Skips the callback when leaving -1 and when leaving the past-the-end index.
        if (old >= 0 && old < stageCount) {
            // 通知旧的阶段已经完成
            callback.onStageCompleted(old)
        }
        currentStage = stage
        if (stage in 0 until stageCount) {
            notifyStage(stage)
            // 如果超时该stage还没完成，直接调用下一个stage
            removeCallbacks(advanceRunnable)
            // The earlier post is removed first, so only one timeout advance is ever scheduled.
            postDelayed(advanceRunnable, timeoutMillis)
        }
    }

    // 核心在于移动指针和通知下一个stage
    private val advanceRunnable = Runnable {
        setCurrentStage(currentStage + 1)
    }

    private fun notifyStage(stage: Int) {
        val queue = stageQueues.getOrNull(stage) ?: return
        // Copied because dispatching can remove observers from the queue during iteration.
        val stageObservers = queue.toList()
        // 该阶段没有注册的观察者，直接推进
        if (stageObservers.isEmpty()) {
            // An empty stage advances at once; for example, if stages 1 and 2 are both empty,
            // finishing stage 0 moves straight to 3.
            removeObserver(stage, null)
            return
        }
        stageObservers.forEach {
            // 分发被阻塞的值
            it.dispatchPending()
        }
    }
    private fun removeObserver(stage: Int, observer: StageObserver<*>?) {
        // Calls for stages already passed are ignored.
        if (stage < currentStage) {
            return
        }
        val queue = stageQueues.getOrNull(stage) ?: return
        observer?.let {
            // 从队列中移除该observer
            queue.remove(it)
        }
        // queue里的都处理完了，推进指针
        if (stage <= currentStage && queue.size <= 0) {
            setCurrentStage(currentStage + 1)
        }
    }
}
