/*
 * Periodically evicts cache entries that have been held exclusive for too long. scheduleCheck
 * posts one MemoryChecker to the main looper after the live time plus ten seconds. run then clears
 * expired entries on the background executor, and on the UI executor it resets the checking flag
 * and starts another round if a request arrived meanwhile. The companion flags pendingCheck and
 * checking are plain fields shared by scheduleCheck and that continuation, and they keep a single
 * check in flight.
 */
package com.opensource.svgaplayer.control

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import bolts.Task
import memorycache.MemoryCache
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import svga.log.Logger2
import app.svga.support.Supplier

class MemoryChecker : Runnable {
    companion object {

        /**
         * Created on first use and shared by every caller.
         */
        private val maxCacheLiveTimeSupplier = lazy {
            MaxCacheLiveTimeSupplier()
        }

        private val cacheStateObserver = lazy {
            CacheStateObserver()
        }

        //是否继续检查
        private var pendingCheck = false

        //是否正在检查
        private var checking = false

        /**
         * 清理到期资源占用.
         *
         * @return hasCleared
         */
        fun clearExpiredCache(): Boolean {
            val now = SystemClock.elapsedRealtime()
            val maxLiveTime = getMaxCacheLiveTime().get()
            val clearCnt = SVGAManager.cache.clear(
                ExpiredCachePredicate(now, maxLiveTime),
            )
            Logger2.i("[SVGA]_memory_checker", "clearExpiredCache: clearcnt = $clearCnt")
            // Reports true only when at least one entry was removed, which triggers the memory
            // stats log in run.
            return clearCnt > 0
        }

        val cacheStateObserverInstance: MemoryCache.ExclusivityListener<SvgaMemoryCacheKey>
            get() {
                return cacheStateObserver.value
            }

        fun isChecking(): Boolean {
            return checking
        }

        fun getMaxCacheLiveTime(): Supplier<Long> {
            return maxCacheLiveTimeSupplier.value
        }

        fun setPendingCheck(pendingCheck: Boolean) {
            this.pendingCheck = pendingCheck
        }

        fun setChecking(checking: Boolean) {
            this.checking = checking
        }

        //计算检查周期
        //延时
        fun scheduleCheck() {
            // Recorded first, so that a request arriving during a check is replayed by the
            // continuation in run.
            setPendingCheck(true)
            if (isChecking()) {
                //检查中
                return
            }
            // Cleared because this call starts the check itself.
            setPendingCheck(false)
            setChecking(true)
            Logger2.i("[SVGA]_memory_checker", "----tryToCheckMemory ---->")
            // For example, 60000 + 10000 = 70000 ms, so a key that turned exclusive just before
            // this call is already past 60 s when the check runs.
            val delay =
                getMaxCacheLiveTime().get() + TimeUnit.SECONDS.toMillis(10L)
            Handler(Looper.getMainLooper())
                .postDelayed(MemoryChecker(), delay)
        }
    }

    //在子线程进行检查
    override fun run() {
        val memoryCleaner = Callable {
            val hasCleared = clearExpiredCache()
            if (hasCleared) {
                SVGAManager.memoryStatsLogger?.logMemoryStats()
            }
        }
        // continueWith receives completed and faulted tasks alike, so the flags are reset even if
        // the clear throws.
        Task.call(memoryCleaner, SVGAManager.getExecutors().backgroundExecutor)
            .continueWith<Unit>(
                { _ ->
                    //内存检查切换到主线程
                    checking = false
                    // A scheduleCheck made during the clear set pendingCheck, so one more check is
                    // started.
                    if (pendingCheck) {
                        scheduleCheck()
                    }
                }, SVGAManager.getExecutors().uiExecutor
            )
    }
}
