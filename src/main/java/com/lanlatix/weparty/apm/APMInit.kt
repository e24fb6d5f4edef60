/*
 * Sets up performance monitoring in the main process only: the legacy Apm plugins and handler are
 * registered first, then a remote config is read for the newer module. Plugin events reach
 * dispatchEvent through the handler, and dispatchEvent routes each one by plugin and event type to
 * a report function. ANR, UI block and memory leak reports each run on an IO coroutine. There they
 * send a stat event, write the params to the debug log in split chunks, pass a timestamp-labelled
 * JSON copy to fetchLogUrl and request an APM log upload. Large bitmap events are only written to
 * the debug log.
 */
package com.lanlatix.weparty.apm

import android.app.Application
import app.apm.Apm
import com.lanlatix.frame.util.AppContextHolder
import largebitmap.LargeBitmapConfig
import largebitmap.LargeBitmapPlugin
import app.log.Logger3
import app.plugin.base.ApmPluginBase
import com.lanlatix.frame.apm.core.base.MonitorEvent
import com.lanlatix.frame.apm.plugins.largebitmap.LargeBitmapStat
import com.lanlatix.frame.apm.plugins.memory.memoryleak.LeakStat
import com.lanlatix.frame.apm.plugins.uiblock.ANRStat
import com.lanlatix.frame.apm.plugins.uiblock.BlockStat
import com.lanlatix.frame.apm.plugins.uiblock.UiBlockMonitor
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ProcessInfo
import com.lanlatix.weparty.App
import com.lanlatix.weparty.apm.stat.APMStatEvent
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logreport.ReportLogType2
import memoryleak.MemoryLeakConfig
import memoryleak.MemoryLeakPlugin
import handler.ApmHandler

fun init(application: Application) {
    // Any other process returns here, so neither the legacy plugins nor the config-driven module
    // are set up there.
    if (!ProcessInfo.isMainProcess()) {
        return
    }
    // The legacy setup runs before the config is read, so its plugins stay registered even when
    // loadConfig returns early.
    initOldApm(application)
    loadConfig()
}

// 新的
private fun loadConfig() {
    val configList = globalConfigManager().getConfigs(GlobalConfigType.GLOBAL_APM_CONFIG)
    // A null or empty config list leaves NewApmModule uninitialised; only the legacy plugins then
    // report.
    if (configList.isNullOrEmpty()) {
        Logger3.info("tag_apm", "APM config not found, using default")
        return
    }
    // Only the first config entry is parsed. If fromJson returns null, the raw string is logged
    // and initApm is skipped.
    val config = fromJson(configList[0], NewApmConfig::class.java) ?: run {
        Logger3.warn("tag_apm", "Failed to parse APM config: ${configList[0]}")
        return
    }
    NewApmModule.initApm(config)
}

// 旧的
private fun initOldApm(application: Application) {
    Logger3.debug("tag_apm", "initOldAPM")
    Apm.init(application) {
        // Every plugin event goes through this one handler into dispatchEvent.
        addHandler(object : ApmHandler(){
            override fun onMonitorEvent(plugin: ApmPluginBase, event: MonitorEvent) {
                dispatchEvent(plugin, event)
            }
        })
        addPlugin(
            UiBlockMonitor {
                // Blocks of 3000 ms or longer are the reporting threshold, and the monitor is
                // enabled only when the build is not debug.
                thresholdMs = 3000
                enabled = !AppContextHolder.isDebug()
            }
        )
        addPlugin(LargeBitmapPlugin(
            LargeBitmapConfig.Builder()
                .apply { setEnabled(!AppContextHolder.isDebug()) }
                .build()
        ))

        // The leak plugin is registered with enabled set to false.
        addPlugin(MemoryLeakPlugin(MemoryLeakConfig().apply {
            enabled = false
        }))
    }
}

private fun dispatchEvent(plugin: ApmPluginBase, event: MonitorEvent) {
    // A plugin and event pair not listed here falls through with no action, for example a LeakStat
    // coming from UiBlockMonitor.
    when (plugin) {
        is UiBlockMonitor -> when (event) {
            is ANRStat -> reportANR(event)
            is BlockStat -> reportUiBlock(event)
        }
        is LargeBitmapPlugin -> when (event) {
            is LargeBitmapStat -> reportLargeBitmap(event)
        }
        is MemoryLeakPlugin -> when (event) {
            is LeakStat -> reportMemoryLeak(event)
        }
    }
}

private fun reportLargeBitmap(LargeBitmapStat: LargeBitmapStat) {
    Logger3.debug("tag_apm", "large bitmap = $LargeBitmapStat")
}

private fun reportANR(anrStat: ANRStat) {
    // Each report builds a fresh scope on the IO dispatcher, so map building and uploading run off
    // the calling thread.
    CoroutineScope(Dispatcher.io()).launch {
        val params = anrStat.toMap()!!.also {
            // boot_offset is the event timestamp minus the app start time, stored as a string;
            // 15000 minus 10000 gives "5000".
            it["boot_offset"] = (anrStat.timestamp - App.instance.startTime).toString()
            it["cur_activity"] = AppUtil.getCurrentActivityName()
        }
        APMStatEvent(APMStatEvent.Action.ANR).apply { setParams(params) }.report()
        // 上传ANR日志
        val timestamp = System.currentTimeMillis()
        // The label uses the time of reporting, not the event time, and the same "anr(timestamp)"
        // tag is passed to fetchLogUrl below.
        Logger3.splitLog(params.toString()).forEach { log -> Logger3.debug("tag_apm", "anr($timestamp) = $log") }
        App.instance.logService.fetchLogUrl("anr($timestamp)", params.toJson2().toString())
        // The upload is requested only after fetchLogUrl has received the JSON params.
        App.instance.logService.uploadLog(ReportLogType2.ApmLog(APMLogType.ANR))
    }
}

private fun reportMemoryLeak(memoryLeakStat: LeakStat) {
    CoroutineScope(Dispatcher.io()).launch {
        val params = memoryLeakStat.toMap()
        APMStatEvent(APMStatEvent.Action.MEMORY_LEAK).apply { setParams(params!!) }.report()
        // 上传内存泄漏日志
        val timestamp = System.currentTimeMillis()
        // This follows the same stat, debug log, fetchLogUrl and upload order as the ANR path, but
        // adds no boot_offset or activity fields.
        Logger3.splitLog(params.toString()).forEach { log -> Logger3.debug("tag_apm", "memory leak($timestamp) = $log") }
        App.instance.logService.fetchLogUrl("memory leak($timestamp)", params.toJson2().toString())
        App.instance.logService.uploadLog(ReportLogType2.ApmLog(APMLogType.MEMORY_LEAK))
    }
}

private fun reportUiBlock(blockStat: BlockStat) {
    CoroutineScope(Dispatcher.io()).launch {
        val params = blockStat.toMap()
        APMStatEvent(APMStatEvent.Action.UI_BLOCK).apply { setParams(params!!) }.report()
        // 上传UI Block日志
        val timestamp = System.currentTimeMillis()
        // The UI block path uses the same order, with a "ui block(timestamp)" label.
        Logger3.splitLog(params.toString()).forEach { log -> Logger3.debug("tag_apm", "ui block($timestamp) = $log") }
        App.instance.logService.fetchLogUrl("ui block($timestamp)", params.toJson2().toString())
        App.instance.logService.uploadLog(ReportLogType2.ApmLog(APMLogType.UI_BLOCK))
    }
}
