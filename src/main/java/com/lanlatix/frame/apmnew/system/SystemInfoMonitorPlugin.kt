/*
 * Samples system and memory statistics on a repeating loop while the app is in the foreground, and
 * stops the loop in the background. Each tick adds a sample to the current SystemInfoAggregate.
 * Once the aggregate holds topCount samples, it is reported as a SystemInfoStatEvent and a fresh
 * aggregate starts. Until then, the aggregate is written to shared preferences after every tick.
 * That saved copy is read back in onPrepare so a partial aggregate from a previous run can still
 * be reported.
 */
package com.lanlatix.frame.apmnew.system

import android.util.Log
import apm.core.ApmConfig
import apm.core.ApmManager
import apm.log.ApmLogger
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.apmnew.loop.RepeatTask
import com.lanlatix.frame.util.AppUtil
import org.json.JSONObject

private const val TAG = "APM/SystemInfo/Plugin"

class SystemInfoMonitorPlugin(commonConfig: ApmConfig, private val moduleConfig: SystemInfoMonitorConfig) :
    RepeatTask(commonConfig, moduleConfig) {
    /**
     * Accumulates samples until topCount is reached, then is swapped for a new empty aggregate.
     */
    private var currentRecord = SystemInfoAggregate(moduleConfig)
    /**
     * On the first tick this points at the same object as currentRecord, so it keeps growing until
     * the first report; after that it holds the most recently reported aggregate.
     */
    var lastRecord: SystemInfoAggregate? = null
        private set

    override fun onForeground() {
        super.onForeground()
        ApmLogger.debug(TAG, "enter foreground restart")
        startLoop(moduleConfig.intervalMillis)
    }

    override fun onBackground() {
        super.onBackground()
        ApmLogger.debug(TAG, "enter background, stop loop")
        stop()
    }

    override fun onPrepare() {
        // Runs the restore on the task's handler instead of directly in onPrepare's caller.
        getHandler().post { restoreLastRecord() }
    }

    private fun restoreLastRecord() {
        val record = restoreCurrentRecord() ?: return
        ApmLogger.info(
            TAG,
            "restore last start data, sample count: ${record.sampleCount}, sample duration: ${record.latestSampleTs - record.firstSampleTs}"
        )
        // A restored aggregate with fewer than retryCount samples is dropped. It is not merged
        // into currentRecord, and the next saveCurrentRecord overwrites it.
        if (record.sampleCount >= moduleConfig.retryCount) {
            reportRecord(record)
        }
    }

    override fun onTick() {
        currentRecord.sample()
        if (lastRecord == null) {
            lastRecord = currentRecord
        }
        // With topCount 10, ticks 1 to 9 only save, and tick 10 reports and resets.
        if (currentRecord.sampleCount >= moduleConfig.topCount) {
            val record = currentRecord
            currentRecord = SystemInfoAggregate(moduleConfig)
            lastRecord = record
            reportRecord(record)
            // Clears the saved copy so an aggregate that was already reported is not restored and
            // reported again on the next onPrepare.
            clearSavedData()
        } else {
            saveCurrentRecord()
        }
    }

    private fun clearSavedData() {
        DataPref.savedData = ""
    }

    /**
     * Integer division truncates, so a sum of 25 over 4 samples gives 6.
     */
    private fun SystemInfoAggregate.perSampleLong(value: Long) = value / sampleCount
    private fun SystemInfoAggregate.perSampleDouble(value: Double) = value / sampleCount

    private fun reportRecord(data: SystemInfoAggregate) {
        Log.i(TAG, "report sample data, sample count: ${data.sampleCount}")
        val e = SystemInfoStatEvent(SystemInfoStatEvent.Action.SCHEDULED)
        // The callback sees the event before the fields below are set, so any value it writes to
        // one of those keys is overwritten.
        moduleConfig.callback?.invoke(this, data, e)
        e.count.set(data.sampleCount)
        e.intKey1.set((data.latestSampleTs - data.firstSampleTs).toInt())
        e.avgTime.set(data.perSampleLong(data.sumSampleTimeMs))

        e.intKey2.set(data.maxThreadCount)
        e.intKey3.set(data.perSampleLong(data.sumThreadCount))

        e.intKey4.set(data.maxFdCount)
        e.intKey5.set(data.perSampleLong(data.fdCountSum))

        e.intKey6.set(data.lowMemoryCount)
        e.doubleKey1.set(data.perSampleDouble(data.usedRatioSum))

        e.intKey7.set(data.maxJavaHeapKb)
        e.intKey8.set(data.perSampleLong(data.sumJavaHeapKb))

        e.intKey9.set(data.maxNativeHeapKb)
        e.intKey10.set(data.perSampleLong(data.sumNativeHeapKb))

        e.longKey1.set(data.maxPssInfo.totalPss)
        e.longKey2.set(data.perSampleLong(data.sumPssInfo.totalPss))

        e.longKey3.set(data.maxPssInfo.dalvikPss)
        e.longKey4.set(data.perSampleLong(data.sumPssInfo.dalvikPss))

        e.longKey5.set(data.maxPssInfo.nativePss)
        e.longKey6.set(data.perSampleLong(data.sumPssInfo.nativePss))

        e.longKey7.set(data.maxPssInfo.otherPss)
        e.longKey8.set(data.perSampleLong(data.sumPssInfo.otherPss))

        e.longKey9.set(data.vmSizeKb)
        e.longKey10.set(data.javaHeapLimitKb)

        e.eventValue.set(data.toJson().toString())

        e.report()
    }

    private fun restoreCurrentRecord(): SystemInfoAggregate? {
        try {
            val data = DataPref.savedData
            // An empty string means nothing was saved, or the saved data was cleared after a
            // report.
            if (data.isNotEmpty()) {
                val record = SystemInfoAggregate.fromJson(JSONObject(data), moduleConfig)
                ApmLogger.info(TAG, "restore currentRecord successfully")
                return record
            }
        } catch (e: Exception) {
            ApmLogger.errorThrowable(TAG, "restore currentRecord failed", e)
        }
        return null
    }

    private fun saveCurrentRecord() {
        try {
            val data = currentRecord.toJson().toString()
            DataPref.savedData = data
            ApmLogger.debug(TAG, "save currentRecord successfully")
        } catch (e: Exception) {
            ApmLogger.errorThrowable(TAG, "save currentRecord failed", e)
        }
    }

    /**
     * Outside the foreground nothing starts here; onForeground starts the loop later.
     */
    override fun start() {
        if (ApmManager.isForeground) {
            ApmLogger.info(TAG, "start loop")
            startLoop(moduleConfig.intervalMillis)
        }
    }

    /**
     * Mode 0 opens a private preferences file dedicated to this plugin's saved aggregate.
     */
    private object DataPref : TypeDelegationPrefs({ AppUtil.app().getSharedPreferences("Apm_SystemInfoMonitor", 0) }) {
        var savedData: String by PrefKey("saved_data", "")
    }
}
