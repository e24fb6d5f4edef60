/*
 * Logs the SVGA memory cache's total and in-use bytes and entry counts, with their differences as
 * idle values. scheduleLogging posts itself to the main looper every 10 seconds and never stops.
 * Each call starts a further independent chain, so calling it twice logs twice per period.
 */
package app.svga.support

import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.getMemoryCache
import java.util.concurrent.TimeUnit
import svga.log.Logger2

class SvgaMemoryLogger {
    fun logMemoryStats() {
        val memCache = SVGAManager.getMemoryCache()
        val sizeInBytes = memCache.sizeInBytes()
        val inUseSizeInBytes = memCache.inUseSizeInBytes()
        val cnt = memCache.cnt()
        val inUsedCnt = memCache.inUsedCnt()

        Logger2.info(
            "[SVGA]_Debugger", "memory cache : sizeInBytes = $sizeInBytes,inUseSizeInBytes = $inUseSizeInBytes, " +
                    "idleSize = ${sizeInBytes - inUseSizeInBytes},cnt = $cnt,inUsedCnt = $inUsedCnt, idleSize = ${cnt - inUsedCnt}"
        )
    }

    fun scheduleLogging() {
        Handler(Looper.getMainLooper()).postDelayed({
            logMemoryStats()
            scheduleLogging()
        }, TimeUnit.SECONDS.toMillis(10))
    }
}
