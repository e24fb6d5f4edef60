/*
 * Fetches, caches and clears host lists and DNS and replacement maps and reports them to
 * listeners; fetchConfig forces by default.
 */
package com.lanlatix.frame.network.ban

import rtc.callback.RtcEventListener

/**
 * 防封禁管理类
 */
interface NetJalraNixService {

    fun clear()

    fun getHostReplaceMap(): Map<String, String>?

    fun getMainHosts(): List<String>

    fun fetchConfig(force: Boolean = true)

    fun getDnsMap(): Map<String, String>

    fun getBackupHosts(): List<String>

    fun updateConfig(listener: RtcEventListener)

}
