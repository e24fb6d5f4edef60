package com.lanlatix.frame.network

import app.common.data.ServerError
import com.google.gson.Gson
import network.event.WebSocketEvent
import account.identity.IdentityInfo
import okhttp3.Interceptor

/**
 * Also a SocketListener and IdentityInfo, so one object supplies connection callbacks and
 * identity.
 */
interface AppConfig : SocketListener, IdentityInfo {
    val host: String
    /**
     * Besides host, it holds a list of hosts and a separate list of backup hosts.
     */
    val hosts: List<String>
    val backupHosts: List<String>
    val isDebug: Boolean

    val channel: String
    val versionName: String
    val appVersion: String
    val region: String
    val language: String
    val packageName: String
    val userAgent: String
    val deviceId: String
    val deviceModel: String
    val osVersion: String

    override val displayName: String
    val appName: String

    /**
     * May be null; when present it is mutable, so callers can add headers.
     */
    val headers: MutableMap<String, String>?
    val baseUrl: String
    val gson: Gson
    val token: String
    val serverTime: Long
    val interceptors: List<Interceptor>
    val networkInterceptors: List<Interceptor>
    fun setLogger(logger: WebSocketEvent)

    fun reportEvent(uid: Int, messageId: String?, rawData: Any?)

    fun getErrorByServerCode(status: Int, message: String, data: Any?, unitId: Int): ServerError

}
