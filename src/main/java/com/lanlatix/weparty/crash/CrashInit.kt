/*
 * Sets up crash reporting at startup by building a CrashReporter config and passing it to
 * CrashReporter.reportCrash. The config carries the app start time, has reporting enabled, and has
 * a callback with three parts. onReport handles a crash map. onReportExistCrash handles a crash
 * that is already JSON. onFillParams adds an is_emulator entry to the map. Both report paths do
 * their network work in coroutines on Dispatcher.io, each in a newly created scope.
 */
package com.lanlatix.weparty.crash

import android.app.Application
import app.common.data.AppBaseHolder
import app.log.Logger3
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.crash.report.CrashReportConfig
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.stat.APMStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logreport.ReportLogType2

fun initCrash(application: Application) {
    val crashConfig = CrashReporter.createBuilder(application)
        .setStartTime(App.instance.startTime)
        .setEnabled(true)
        .setCallback(object : CrashReportConfig.CrashReportCallback {
            override fun onReport(map: MutableMap<String, String>) {
                // 通过 上报日志接口 上报 crash 信息
                val isLogEnabled = AppBaseHolder.instance.isLogEnabled
                // The map is uploaded as a log file only when logging is disabled, but the APM
                // event below is sent in both cases.
                if (!isLogEnabled) {
                    CoroutineScope(Dispatcher.io).launch {
                        val fileName = "crash(${System.currentTimeMillis()})"
                        App.instance.logService.fetchLogUrl(fileName, map.toJson2().toString())
                    }
                }
                // 埋点接口 上报
                APMStatEvent(APMStatEvent.Action.CRASH).apply {
                    addParams(map)
                }.report()
            }

            override fun onReportExistCrash(crashJson: String) {
                CoroutineScope(Dispatcher.io).launch {
                    // One timestamp names both the logged chunks and the uploaded file, so the two
                    // can be matched.
                    val time = System.currentTimeMillis()
                    // crash log 少则几十K，多则 几百K -> 分段打印log
                    Logger3.splitLog(crashJson).forEach {
                        Logger3.i("tag_crash", "crash($time) = $it")
                    }

                    val fileName = "crash($time)"
                    App.instance.logService.fetchLogUrl(fileName, crashJson)

                    // crash 时在应用内上报一次日志
                    val type = ReportLogType2.ApmLog(APMLogType.CRASH)
                    App.instance.logService.uploadLog(type)
                }
            }

            // runBlocking holds the calling thread until isEmulator returns, so the value is in
            // the map before this method ends.
            override fun onFillParams(map: MutableMap<String, String>) {
                // 判断是否是模拟器
                map["is_emulator"] = runBlocking { App.instance.securityService.isEmulator() }.toString()
            }
        })
        .build()
    Logger3.i("tag_crash", "initCrash")
    CrashReporter.reportCrash(crashConfig)
}
