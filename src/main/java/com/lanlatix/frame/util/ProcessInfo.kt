package com.lanlatix.frame.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The running process: its name, and whether it is the app's main (UI) process.
 */
object ProcessInfo {

    private val name: String? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            val am = AppUtil.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
    }

    fun getProcessName(): String? = name

    fun processName(): String? = name

    /** A process whose name is unknown counts as the main process. */
    fun isMainProcess(): Boolean = name.let { it == null || it == AppUtil.application.packageName }

    fun isUIProcess(): Boolean = isMainProcess()
}
