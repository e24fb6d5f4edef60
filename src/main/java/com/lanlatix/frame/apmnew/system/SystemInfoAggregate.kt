/*
 * Accumulates running sums and peaks of system memory, threads, open file descriptors, Java and
 * native heap and PSS across repeated samples, so averages come from dividing by the sample count.
 * sampleAndLog stamps wall-clock times, calls sample to read each source once and fold it into the
 * totals, then logs the derived figures. All state lives in mutable fields on one instance; toJson
 * and fromJson carry it across instances, so a restored aggregate keeps accumulating where it left
 * off.
 */
package com.lanlatix.frame.apmnew.system

import android.os.SystemClock
import apm.log.ApmLogger
import com.lanlatix.frame.apmnew.system.data.JavaMemInfo
import com.lanlatix.frame.apmnew.system.data.NativeMemInfo
import com.lanlatix.frame.apmnew.system.data.ProcessStatusInfo
import com.lanlatix.frame.apmnew.system.data.PssInfo
import com.lanlatix.frame.apmnew.system.data.SystemInfo
import org.json.JSONObject
import units.toKilobytes
import java.io.File
import kotlin.math.max

/**
 * The config is not read by any sampling or serialization code here, and fromJson must be handed
 * one because it is not part of the JSON.
 */
class SystemInfoAggregate(val config: SystemInfoMonitorConfig) {
    var firstSampleTs: Long = 0L
    var latestSampleTs: Long = 0L

    /**
     * Fields named with sum grow by one reading per sample and are divided by sampleCount for
     * averages; fields named with max keep the highest reading seen.
     */
    var sampleCount = 0
    var sumSampleTimeMs = 0L
    /**
     * Unlike the sums, vmSizeKb and javaHeapLimitKb are overwritten on each sample and hold only
     * the latest reading.
     */
    var vmSizeKb = 0L
    var sumAvailMemKb = 0L
    var sumThreadCount = 0L
    var sumJavaHeapKb = 0L
    var sumNativeHeapKb = 0L
    var fdCountSum = 0L
    var maxFdCount = 0L
    var lowMemoryCount = 0L
    var maxJavaHeapKb = 0L
    var maxNativeHeapKb = 0L
    var maxThreadCount = 0L
    var javaHeapLimitKb = 0L
    /**
     * Sum of per-sample used fractions in 0..1, not percentages; logSampleResult scales by 100
     * before averaging.
     */
    var usedRatioSum = 0.0
    /**
     * maxPssInfo is raised field by field to the peak, while sumPssInfo is added to field by
     * field.
     */
    var maxPssInfo = PssInfo()
    var sumPssInfo = PssInfo()

    // Average of an accumulated sum over the samples taken so far.
    fun Number.averageOf(): Long = (toDouble() / sampleCount).toLong()

    // Counts the open file descriptors of this process.
    fun readFdCount(): Long {
        // Falls back to 0 when the directory is missing, listFiles yields null, or an exception is
        // caught and logged.
        var result = 0L
        try {
            val fdDir = File("/proc/${android.os.Process.myPid()}/fd")
            if (fdDir.exists() && fdDir.isDirectory) {
                result = fdDir.listFiles()?.size?.toLong() ?: 0L
            }
        } catch (e: Exception) {
            ApmLogger.errorThrowable(TAG, "readFdCount failed", e)
        }
        return result
    }

    /**
     * Expects sample() to have run at least once, because the integer division for average sample
     * time needs a nonzero sampleCount; sampleAndLog keeps that order.
     */
    fun logSampleResult() {
        with(ApmLogger) {
            debug(TAG, "------------------------ Sample Result ---------------------")
            // Duration is whole seconds between the first and latest stamps, truncated by integer
            // division; for example, 125400 ms logs 125.
            debug(TAG, "Monitor Count: $sampleCount Duration: ${(latestSampleTs - firstSampleTs) / 1000}")
            debug(TAG, "Average Sample Time: ${sumSampleTimeMs / sampleCount}")
            // For example, two samples at 0.75 and 0.65 give usedRatioSum 1.4, which is scaled to
            // 140 and averaged to 70%; available memory is averaged in KB and then divided by 1024
            // to print MB.
            debug(
                TAG,
                "System: average used ratio: ${(usedRatioSum * 100).averageOf()}%, available: ${sumAvailMemKb.averageOf() / 1024}MB"
            )
            debug(TAG, "THREAD NUM: average = ${sumThreadCount.averageOf()}, max = $maxThreadCount")
            debug(TAG, "FD NUM: average = ${fdCountSum.averageOf()}, max = $maxFdCount")
            debug(
                TAG,
                "Java Memory: average = ${sumJavaHeapKb.averageOf()}, max = $maxJavaHeapKb, limit: $javaHeapLimitKb"
            )
            debug(TAG, "Native Memory: average = ${sumNativeHeapKb.averageOf()}, max = $maxNativeHeapKb")
            debug(TAG, "PSS: average = ${sumPssInfo.totalPss.averageOf()}, max = ${maxPssInfo.totalPss}")
        }
    }

    /**
     * The time spent is measured with elapsedRealtime, so wall-clock changes do not distort
     * sumSampleTimeMs.
     */
    fun sample() {
        val startMs = SystemClock.elapsedRealtime()
        val sysInfo = SystemInfo.read()
        if (sysInfo.lowMemory) {
            lowMemoryCount++
        }
        sumAvailMemKb += toKilobytes(sysInfo.availMemByte)
        // The ratio is skipped when available memory is not below total or total is 0, which
        // avoids a zero divisor; such a sample still raises sampleCount and pulls the average
        // down. For example, total 8 GB and available 2 GB adds 0.75.
        if (sysInfo.totalMemByte > sysInfo.availMemByte && sysInfo.totalMemByte > 0) {
            usedRatioSum += (sysInfo.totalMemByte - sysInfo.availMemByte) / sysInfo.totalMemByte.toDouble()
        }

        val statusInfo = ProcessStatusInfo.read()
        maxThreadCount = max(maxThreadCount, statusInfo.threads.toLong())
        sumThreadCount += statusInfo.threads
        vmSizeKb = statusInfo.vmSizeK

        val fdCount = readFdCount()
        maxFdCount = max(maxFdCount, fdCount)
        fdCountSum += fdCount

        val runtimeInfo = JavaMemInfo()
        javaHeapLimitKb = toKilobytes(runtimeInfo.maxByte)
        maxJavaHeapKb = max(maxJavaHeapKb, toKilobytes(runtimeInfo.usedByte))
        sumJavaHeapKb += toKilobytes(runtimeInfo.usedByte)

        val nativeMemInfo = NativeMemInfo()
        maxNativeHeapKb = max(maxNativeHeapKb, toKilobytes(nativeMemInfo.usedByte))
        sumNativeHeapKb += toKilobytes(nativeMemInfo.usedByte)

        val pssInfo = PssInfo.read()

        // Peaks are taken per field, so maxPssInfo can mix values from different samples, and its
        // totalPss need not equal the sum of its parts.
        with(maxPssInfo) {
            totalPss = max(totalPss, pssInfo.totalPss)
            code = max(code, pssInfo.code)
            stack = max(stack, pssInfo.stack)
            nativeHeap = max(nativeHeap, pssInfo.nativeHeap)
            totalSwap = max(totalSwap, pssInfo.totalSwap)
            system = max(system, pssInfo.system)
            javaHeap = max(javaHeap, pssInfo.javaHeap)
            privateOther = max(privateOther, pssInfo.privateOther)
            graphics = max(graphics, pssInfo.graphics)
        }

        with(sumPssInfo) {
            totalPss = totalPss + pssInfo.totalPss
            code = code + pssInfo.code
            stack = stack + pssInfo.stack
            nativeHeap = nativeHeap + pssInfo.nativeHeap
            totalSwap = totalSwap + pssInfo.totalSwap
            system = system + pssInfo.system
            javaHeap = javaHeap + pssInfo.javaHeap
            privateOther = privateOther + pssInfo.privateOther
            graphics = graphics + pssInfo.graphics
        }

        ++sampleCount

        val sampleMs = SystemClock.elapsedRealtime() - startMs
        sumSampleTimeMs += sampleMs
    }

    fun sampleAndLog() {
        // The <= 0 check means only a fresh aggregate gets a new start; one restored by fromJson
        // keeps its stored start, so Duration spans the restored history.
        if (firstSampleTs <= 0) {
            firstSampleTs = System.currentTimeMillis()
        }
        latestSampleTs = System.currentTimeMillis()
        sample()
        logSampleResult()
    }

    /**
     * These keys must match those read in fromJson, and several differ from the field names, for
     * example sumThreadCount is written as threadCountSum.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("firstSampleTs", firstSampleTs)
        put("latestSampleTs", latestSampleTs)
        put("sampleCount", sampleCount)
        put("sumSampleTimeMs", sumSampleTimeMs)
        put("vmSizeKb", vmSizeKb)
        put("lowMemoryCount", lowMemoryCount)
        put("sumSystemAvailableMemKb", sumAvailMemKb)
        put("sumUsedMemoryRatio", usedRatioSum)
        put("javaHeapSizeLimitKb", javaHeapLimitKb)
        put("maxUsedJavaHeapSizeKb", maxJavaHeapKb)
        put("sumUsedJavaHeapSizeKb", sumJavaHeapKb)
        put("maxUsedNativeHeapSizeKb", maxNativeHeapKb)
        put("sumUsedNativeHeapSizeKb", sumNativeHeapKb)
        put("maxPssInfo", maxPssInfo.toJson())
        put("sumPssInfo", sumPssInfo.toJson())
        put("maxThreadCount", maxThreadCount)
        put("threadCountSum", sumThreadCount)
        put("maxFdCount", maxFdCount)
        put("fdCountSum", fdCountSum)
    }

    companion object {
        /**
         * Absent keys fall back to 0 and an absent PSS object leaves the default PssInfo, so an
         * empty JSON object yields the same state as a new aggregate.
         */
        fun fromJson(json: JSONObject, config: SystemInfoMonitorConfig): SystemInfoAggregate {
            val result = SystemInfoAggregate(config)
            result.firstSampleTs = json.optLong("firstSampleTs", 0)
            result.latestSampleTs = json.optLong("latestSampleTs", 0)
            result.sampleCount = json.optInt("sampleCount", 0)
            result.sumSampleTimeMs = json.optLong("sumSampleTimeMs", 0)
            result.vmSizeKb = json.optLong("vmSizeKb", 0)
            result.lowMemoryCount = json.optLong("lowMemoryCount", 0)
            result.sumAvailMemKb = json.optLong("sumSystemAvailableMemKb", 0)
            result.usedRatioSum = json.optDouble("sumUsedMemoryRatio", 0.0)
            result.javaHeapLimitKb = json.optLong("javaHeapSizeLimitKb", 0)
            result.maxJavaHeapKb = json.optLong("maxUsedJavaHeapSizeKb", 0)
            result.sumJavaHeapKb = json.optLong("sumUsedJavaHeapSizeKb", 0)
            result.maxNativeHeapKb = json.optLong("maxUsedNativeHeapSizeKb", 0)
            result.sumNativeHeapKb = json.optLong("sumUsedNativeHeapSizeKb", 0)
            json.optJSONObject("maxPssInfo")?.let {
                result.maxPssInfo = PssInfo.fromJson(it)
            }
            json.optJSONObject("sumPssInfo")?.let {
                result.sumPssInfo = PssInfo.fromJson(it)
            }
            result.maxThreadCount = json.optLong("maxThreadCount", 0)
            result.sumThreadCount = json.optLong("threadCountSum", 0)
            result.maxFdCount = json.optLong("maxFdCount", 0)
            result.fdCountSum = json.optLong("fdCountSum", 0)
            return result
        }
    }
}

private const val TAG = "APM/SystemInfo/Aggregate"
