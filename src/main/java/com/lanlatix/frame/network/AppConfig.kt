/*
 * Collects what the app supplies to the network layer: hosts and backup hosts, app and device
 * identity, token, headers, base URL, Gson, interceptors and server time. It also has hooks to set
 * a WebSocketEvent logger, report events and map server status codes to ServerError. Through
 * SocketListener, the same object also receives connection callbacks.
 */
package com.lanlatix.frame.network

import app.common.data.ServerError
import com.google.gson.Gson
import network.event.WebSocketEvent
import okhttp3.Interceptor

/**
 * Also a SocketListener, so one object supplies connection callbacks and the values below.
 */
interface AppConfig : SocketListener {
    fun getHost(): String
    fun getHosts(): List<String>
    fun getBackupHosts(): List<String>
    fun isDebug(): Boolean

    fun getChannel(): String
    fun getVersionName(): String
    fun getAppVersion(): String
    fun getRegion(): String
    fun getLanguage(): String
    fun getPackageName(): String
    fun getUserAgent(): String
    fun getDeviceId(): String
    fun getDeviceModel(): String
    fun getOsVersion(): String

    fun getDisplayName(): String
    fun getAppName(): String
    fun getUid(): Long
    fun getConfigUrl(): String
    fun getWebHost(): String

    /**
     * Nullable, unlike every other getter here.
     */
    fun getHeaders(): MutableMap<String, String>?
    fun getBaseUrl(): String
    fun getGson(): Gson
    fun getToken(): String
    fun getServerTime(): Long
    fun getInterceptors(): List<Interceptor>
    fun getNetworkInterceptors(): List<Interceptor>
    fun setLogger(logger: WebSocketEvent)

    fun reportEvent(uid: Int, messageId: String?, rawData: Any?)

    fun getErrorByServerCode(status: Int, message: String, data: Any?, unitId: Int): ServerError

}
