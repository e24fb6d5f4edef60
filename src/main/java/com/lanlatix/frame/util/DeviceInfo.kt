package com.lanlatix.frame.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * The device: maker and model, Android version and API level, total memory.
 */
object DeviceInfo {

    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getDeviceName(): String = deviceName()

    fun getModel(): String = Build.MODEL

    fun osName(): String = "Android"

    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun getOsVersion(): String = osVersion()

    fun apiLevel(): Int = Build.VERSION.SDK_INT

    /** Total memory in bytes; 0 when it can't be read. */
    fun getTotalMemory(): Long {
        val am = AppUtil.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return 0L
        return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }.totalMem
    }
}
