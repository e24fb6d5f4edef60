package com.lanlatix.weparty.debug

import android.net.Uri
import com.lanlatix.weparty.network.ApiHosts
import app.common.data.AppBaseHolder

/**
 * When isLogEnabled is true this always reports "生产"; otherwise the httpUrl host decides.
 */
fun environmentName(): String {
    val prod = AppBaseHolder.instance.isLogEnabled
    if (prod) return "生产"
    val host = Uri.parse(DebugPrefs.httpUrl).host
    // Unknown or unparsable hosts give "未知".
    return if (ApiHosts.apiHosts.contains(host)) "生产" else if (host == "203.0.113.10") "国内测试" else "未知"
}

fun isTestServer(): Boolean {
    // An empty httpUrl falls back to ApiHosts.resolveApiHost().
    return if (AppBaseHolder.instance.isLogEnabled) false else if (DebugPrefs.httpUrl.isEmpty()) {
        ApiHosts.resolveApiHost() == "203.0.113.10"
    } else {
        Uri.parse(DebugPrefs.httpUrl).host == "203.0.113.10"
    }
}

fun isTestMode(): Boolean = isTestServer()
