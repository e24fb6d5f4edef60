package startup

import android.os.Process
import com.lanlatix.frame.startup.executor.TaskExecutorManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * One start task of the app (StartTaskDispatcher). A task names the tasks it depends on; onStart
 * blocks until each of them has finished (onDependencyFinished), then run does the work.
 */
abstract class StartUpTask {

    private val dependencyLatch: CountDownLatch by lazy { CountDownLatch(dependencies().size) }

    open fun dependencies(): List<Class<out StartUpTask>> = emptyList()

    /** Runs on the main thread, inline while the dispatcher starts. */
    abstract fun runOnMainThread(): Boolean

    /** App.onCreate waits for this task (StartTaskDispatcher.await). */
    abstract fun needWait(): Boolean

    abstract fun run()

    val isMainThreadTask: Boolean get() = runOnMainThread()

    /** A waited-for background task: when the pool is busy, it runs on the main thread instead. */
    val isRunOnMainThread: Boolean get() = needWait()

    /** The pool that background tasks run on. */
    open val executor: Executor get() = TaskExecutorManager.getInstance().getExecutor()

    /** Thread priority of a background task. */
    open fun priority(): Int = Process.THREAD_PRIORITY_BACKGROUND

    fun onStart() {
        dependencyLatch.await()
    }

    fun onDependencyFinished() {
        dependencyLatch.countDown()
    }
}
