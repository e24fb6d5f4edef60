package com.lanlatix.frame.network

import android.text.TextUtils
import android.util.LruCache
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.ban.NetJalraNixManager
import com.lanlatix.frame.network.ban.NetJalraNixService
import com.lanlatix.frame.network.data.ProtocolEncodeType
import com.lanlatix.frame.network.dns.EnhancedHttpDns
import com.lanlatix.frame.network.dns.SimpleHttpDns
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.network.stat.NetSocketStatEvent
import com.lanlatix.frame.network.stat.WebSocketEventType
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.postDelayed as runDelayed
import com.lanlatix.frame.util.runOnMainThread as runOnMain
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.hostOf
import com.lanlatix.frame.util.isFileExistsByPath
import com.lanlatix.frame.util.toJsonObject
import app.common.data.AppBaseHolder as AppBase
import app.common.data.Callback
import app.common.data.ServerError
import app.common.net.ApiResponse
import app.common.net.SocketCallback
import app.common.net.SocketMsgWrapper
import app.common.net.SocketReqInfo
import app.network.converter.GsonRetrofitConverterFactory
import app.network.host.HostManager
import app.network.host.HostProvider
import app.network.interceptor.CommonHeaderInterceptor
import app.network.interceptor.ConnectionResetRetryInterceptor
import app.network.interceptor.HostErrorInterceptor
import app.network.interceptor.HostReplaceInterceptor
import app.network.interceptor.PermissionErrorInterceptor
import app.network.interceptor.ProtocolStatInterceptor
import app.network.interceptor.TrafficStatInterceptor
import app.network.interceptor.HttpLoggingInterceptor
import app.network.util.enableTlsAndProtocols
import socket.SocketFit
import network.converter.GsonConverter
import network.call.SocketCall
import network.event.WebSocketEvent
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import retrofit2.Retrofit
import java.io.File
import java.io.IOException
import java.net.SocketAddress
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * Serves as the listener of the socket it opens and as the host replacer given to
 * HostReplaceInterceptor. createService in the companion stores the newest instance for code that
 * has no reference to one.
 */
class NetworkService constructor(override val config: AppConfig) : WebSocketListener(), INetworkService, NetworkApi, SocketListener, StringCodec {

    /**
     * hostManager and both DNS implementations depend on this manager, so touching any of them
     * creates it first.
     */
    private val netJalraNixManager: NetJalraNixService by lazy { NetJalraNixManager(config) }
    private val hostManager: HostProvider by lazy { HostManager(config, netJalraNixManager) }
    private val enhancedHttpDns by lazy { EnhancedHttpDns(netJalraNixManager) }

    /**
     * Built on the first createProtocolService call and backed by protocolHttpClient, so protocol
     * services share its cache, DNS and interceptor chain.
     */
    private val protocolRetrofit by lazy {
        Retrofit.Builder()
            .client(getProtocolHttpClient())
            .baseUrl(config.getDeviceId())
            .addConverterFactory(GsonRetrofitConverterFactory.create(config.getGson()))
            .addCallAdapterFactory(Result2CallAdapterFactory())
            .build()
    }
    /**
     * Its client comes from buildWebSocketClient, which has host replacement, optional logging,
     * the permission check and the config interceptors, but not the host-error, common-header or
     * protocol-stat interceptors that protocolRetrofit uses.
     */
    private val reportRetrofit by lazy {
        Retrofit.Builder()
            .client(buildWebSocketClient())
            .baseUrl(config.getOsVersion())
            .addConverterFactory(GsonRetrofitConverterFactory.create(config.getGson()))
            .addCallAdapterFactory(Result2CallAdapterFactory())
            .build()
    }
    /**
     * The call adapter factory is handed this service, so calls on socket service interfaces are
     * bound to this instance.
     */
    private val socketFit by lazy {
        SocketFit.Builder()
            .callFactory(SocketCall.SocketCallAdapterFactory.create(this))
            .converterFactory(GsonConverter.GsonConverterFactory.create(config.getGson()))
            .build()
    }

    private var socketAddress: SocketAddress? = null
    /**
     * The socket currently owned. realConnect replaces it, and close or failure clears it. Every
     * listener callback compares its socket with this field by identity and drops events from
     * older sockets.
     */
    private var webSocket: WebSocket? = null
    /**
     * sendMsg reads this state on IO threads while the main thread writes it, so it is volatile so
     * that writes are seen at once.
     */
    @Volatile
    private var connectState = ISocket.ConnectState.DISCONNECT
    private var connectStateListeners = SyncList<ConnectStateListener>()
    private val globalNotifyObservers = SyncList<GlobalNotifyListener>()
    /**
     * Observer lists per notification uri. addNotifyObserver creates a list the first time a uri
     * is seen, and removal leaves an empty list behind.
     */
    private val uriNotifyObservers = ConcurrentHashMap<String, SyncList<TypedMessage<Any>>>()
    /**
     * Key is "uri_seqid". A reply, the timeout task or a failed send removes the entry, and
     * because ConcurrentHashMap.remove returns the value only once, only one of those paths gets
     * the SocketReqInfo.
     */
    private val pendingRequests = ConcurrentHashMap<String, SocketReqInfo>()
    /**
     * Seeded with the current time in milliseconds, so the first id this instance hands out is
     * that value plus one.
     */
    private val seqIdGenerator = AtomicLong(System.currentTimeMillis())
    /**
     * Remembers the last 200 push keys. A push whose key is still present is dropped as a
     * duplicate; after 200 newer keys an old key can be dispatched again.
     */
    private val recentReqIds = LruCache<String, String>(200)
    /**
     * The gzip type value. It is sent in the x-protocol-encode header, and binary frames whose low
     * nibble equals it are unzipped.
     */
    private val encodeType = ProtocolEncodeType.ENCODE_BY_GZIP.type
    /**
     * Reconnect budget. doConnect and onSocketOpen reset it to 0, and reconnect stops once it
     * reaches 3.
     */
    private var reconnectCount = 0
    /**
     * Number of core requests in flight. Only the move from 0 to 1 calls onConnected, and only the
     * move back to 0 calls onDisconnected.
     */
    private val coreReqCount = AtomicInteger(0)

    /**
     * The 20 second ping keeps the socket alive. Read and write timeouts of 0 mean no timeout,
     * because a socket can sit idle between frames for any length of time.
     */
    private val socketHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(20000, TimeUnit.MILLISECONDS)
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .retryOnConnectionFailure(true)
            .dns(SimpleHttpDns(netJalraNixManager))
            .build()
    }

    /**
     * Without the renamed getter, this property's getter would be getProtocolHttpClient, which
     * clashes on the JVM with the overriding method of the same name.
     */
    @get:JvmName("protocolHttpClientLazy")
    private val protocolHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .dns(SimpleHttpDns(netJalraNixManager))
            .apply {
                // The disk cache is added only when the config path exists and the size from
                // getServerTime is positive. Otherwise responses are not cached.
                if (isFileExistsByPath(config.getDeviceModel()) && config.getServerTime() > 0) {
                    val cache = Cache(File(config.getDeviceModel()), config.getServerTime())
                    cache(cache)
                }
                // OkHttp runs application interceptors in the order they are added: host error,
                // common headers, protocol stats, logging in debug builds, permission, then the
                // interceptors supplied by config. The config's network interceptors run after a
                // connection is chosen.
                addInterceptor(HostErrorInterceptor(hostManager))
                addInterceptor(CommonHeaderInterceptor())
                addInterceptor(ProtocolStatInterceptor())
                if (AppBase.isDebug) {
                    addInterceptor(HttpLoggingInterceptor())
                }
                addInterceptor(PermissionErrorInterceptor())
                val libInterceptors = config.getInterceptors()
                for (libInterceptor in libInterceptors) {
                    addInterceptor(libInterceptor)
                }
                val libNetworkInterceptors = config.getNetworkInterceptors()
                for (libNetworkInterceptor in libNetworkInterceptors) {
                    addNetworkInterceptor(libNetworkInterceptor)
                }
            }
            .build()
    }

    /**
     * The same EnhancedHttpDns instance serves both DNS lookups and
     * ConnectionResetRetryInterceptor.
     */
    @get:JvmName("imageHttpClientLazy")
    private val imageHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .dns(enhancedHttpDns)
            .addInterceptor(HostReplaceInterceptor(this))
            .addInterceptor(ConnectionResetRetryInterceptor(enhancedHttpDns))
            .addInterceptor(PermissionErrorInterceptor())
            .build()
    }

    /**
     * No custom DNS is set, so this client uses OkHttp's system resolver, unlike the image and
     * file clients.
     */
    private val webHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .apply {
                // Inside apply, this refers to the builder, so the service must be named with a
                // qualified this.
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                addInterceptor(TrafficStatInterceptor())
                addInterceptor(PermissionErrorInterceptor())
            }
            .build()
    }

    /**
     * Configured the same way as imageHttpClient but as a separate instance, so file traffic has
     * its own connection pool and dispatcher.
     */
    @get:JvmName("fileHttpClientLazy")
    private val fileHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .enableTlsAndProtocols()
            .dns(enhancedHttpDns)
            .addInterceptor(HostReplaceInterceptor(this))
            .addInterceptor(ConnectionResetRetryInterceptor(enhancedHttpDns))
            .addInterceptor(PermissionErrorInterceptor())
            .build()
    }

    /**
     * Timeouts here are given in seconds, and there is neither the TLS setup call nor a custom
     * DNS.
     */
    @get:JvmName("statHttpClientLazy")
    private val statHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(HostReplaceInterceptor(this))
            .addInterceptor(PermissionErrorInterceptor())
            .build()
    }

    /**
     * addIfAbsent stops a listener that registers twice from receiving each push twice.
     */
    override fun addGlobalNotifyListener(l: GlobalNotifyListener) {
        globalNotifyObservers.addIfAbsent(l)
    }

    override fun replaceHost(oldUrl: String): String {
        if (TextUtils.isEmpty(oldUrl)) return oldUrl
        return try {
            val oldHost = URI(oldUrl).host
            val replaceHost = hostManager.getReplaceHost(oldHost)
            if (oldHost == replaceHost) return oldUrl
            oldUrl.replace(oldHost, replaceHost)
        } catch (e: Exception) {
            oldUrl
        }
    }

    /**
     * Same swap as replaceHost, applied to config.getDeviceId() with hostManager.getHost().
     * Failures are logged and the unchanged value is returned.
     */
    override fun getHttpHost(): String {
        val deviceId = config.getDeviceId()
        return try {
            val oldHost = deviceId.hostOf()
            val replaceHost = hostManager.getHost()
            if (oldHost == replaceHost) deviceId else deviceId.replace(oldHost, replaceHost)
        } catch (e: Exception) {
            AppBase.logger.error(
                "tag_http_host_replace",
                "replaceHostIfNeeded e: ${e.message}"
            )
            deviceId
        }
    }

    /**
     * Posting to the main thread puts state checks and socket replacement on one thread, so
     * concurrent connect calls cannot open two sockets.
     */
    override fun connect() {
        runOnMain { doConnect() }
    }

    override fun getErrorByServerCode(code: Int, msg: String, data: Any?, statusCode: Int): ServerError {
        return config.getErrorByServerCode(code, msg, data, statusCode)
    }

    override fun getImageHttpClient(): OkHttpClient {
        return imageHttpClient
    }

    override fun handleError(statusCode: Int, text: String?, src: Any?) {
        config.reportEvent(statusCode, text, src)
    }

    /**
     * decrementAndGet returns the new count, so onDisconnected runs when the last core request
     * ends.
     */
    override fun onCoreReqEnd() {
        val currCount = coreReqCount.decrementAndGet()
        if (currCount == 0) onDisconnected()
    }

    override fun getFileHttpClient(): OkHttpClient {
        return fileHttpClient
    }

    override fun removeConnectStateListener(l: ConnectStateListener) {
        connectStateListeners.remove(l)
    }

    /**
     * Posted to the main thread like connect. The close goes through doDisconnect, which does
     * nothing if the state is already DISCONNECT.
     */
    override fun closeSocket(code: ISocket.CloseCode) {
        runOnMain { doDisconnect(code) }
    }

    override fun removeGlobalNotifyListener(l: GlobalNotifyListener) {
        globalNotifyObservers.remove(l)
    }

    override fun <T> createProtocolService(service: Class<T>): T {
        return protocolRetrofit.create(service)
    }

    override fun updateBanState() {
        netJalraNixManager.fetchConfig()
    }

    override fun onConnected() {
        if (AppBase.isDebug) {
            AppBase.logger.d("tag_http_net_control", "onStartCoreReq")
        }
        config.onConnected()
    }

    override fun <T> createReportService(service: Class<T>): T {
        return reportRetrofit.create(service)
    }

    /**
     * Parsing and sending run on the IO executor, so the callback is invoked from that thread or,
     * on timeout, from the main thread.
     */
    override fun sendWrappedJson(msgWrapperJson: String, callback: Callback<String>) {
        Dispatcher.ioExecutor().execute { sendMsg(msgWrapperJson, callback) }
    }

    /**
     * Observer registration is posted to the main thread, so the add and remove paths run one
     * after the other.
     */
    override fun <T> subscribeNotify(l: TypedMessage<T>) {
        runOnMain { addNotifyObserver(l) }
    }

    override fun onDisconnected() {
        if (AppBase.isDebug) {
            AppBase.logger.d("tag_http_net_control", "onEndCoreReq")
        }
        config.onDisconnected()
    }

    /**
     * The request itself is built on the IO executor. The result arrives through OkHttp's enqueue
     * callback.
     */
    override fun sendHttpRequest(
        method: String,
        url: String,
        headers: Map<String, String>,
        data: String,
        timeout: Long?,
        callback: Callback<String>
    ) {
        Dispatcher.ioExecutor().execute { doHttpRequest(url, headers, method, data, timeout, callback) }
    }

    override fun <T> createSocketService(service: Class<T>): T {
        return socketFit.create(service)
    }

    override fun getStatHttpClient(): OkHttpClient {
        return statHttpClient
    }

    /**
     * getAndIncrement returns the earlier value, so only the request that raises the count from 0
     * to 1 calls onConnected. A second overlapping request sees 1 and does nothing.
     */
    override fun onCoreReqStart() {
        val currCount = coreReqCount.getAndIncrement()
        if (currCount == 0) onConnected()
    }

    override fun <T> unsubscribeNotify(l: TypedMessage<T>) {
        runOnMain { removeNotifyObserver(l) }
    }

    /**
     * A wrapper that cannot be serialised fails with 1001 at once on the caller's thread. Anything
     * else continues on the IO executor.
     */
    override fun sendMsg(msgWrapper: SocketMsgWrapper<*>, callback: Callback<String>) {
        val msgWrapperJson = msgWrapper.toJson()
        if (msgWrapperJson.isNullOrEmpty()) {
            callback.accept(buildResponseJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
        } else {
            sendWrappedJson(msgWrapperJson, callback)
        }
    }

    override fun addConnectStateListener(l: ConnectStateListener) {
        connectStateListeners.addIfAbsent(l)
    }

    /**
     * OkHttp calls the listener methods on its own threads. Connection state handling is posted to
     * the main thread so that it does not race with connect or close.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        runOnMain { onClosingSocket(webSocket, code, reason) }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        runOnMain { onClosedSocket(webSocket, code, reason) }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        runOnMain { onSocketOpen(webSocket) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        runOnMain { onSocketFailure(webSocket, response, t) }
    }

    /**
     * Text and binary frames are parsed on the IO executor, which keeps JSON and gzip work off the
     * main thread and off OkHttp's reader thread.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super<WebSocketListener>.onMessage(webSocket, text)
        Dispatcher.ioExecutor().execute { onTextMessage(webSocket, text) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super<WebSocketListener>.onMessage(webSocket, bytes)
        Dispatcher.ioExecutor().execute { onBinaryMessage(webSocket, bytes) }
    }

    override fun clear() {
        hostManager.clear()
    }

    /**
     * Returns early if a socket exists and is connected, or if a connection is already in
     * progress. Otherwise it resets the reconnect budget so a manual connect always gets three
     * fresh retries.
     */
    private fun doConnect() {
        val webSocket = webSocket
        if (webSocket != null && connectState == ISocket.ConnectState.CONNECTED) {
            AppBase.logger.i("tag_socket_connect", "connect, connected")
            return
        }
        if (connectState == ISocket.ConnectState.CONNECTING) {
            AppBase.logger.i("tag_socket_connect", "connect, connecting")
            return
        }
        reconnectCount = 0
        realConnect(false)
        reportConnectState(ISocket.ConnectStateReason.INITIATIVE)
    }

    /**
     * Returns without doing anything when config.isDebug() is false. Otherwise it moves to
     * CONNECTING with a reason that tells a retry apart from a manual connect, and opens a socket
     * to the config region URL after host replacement.
     */
    private fun realConnect(isReconnect: Boolean) {
        if (!config.isDebug()) return
        changeConnectState(
            ISocket.ConnectState.CONNECTING,
            if (isReconnect) ISocket.ConnectStateReason.ERROR_RECONNECT else ISocket.ConnectStateReason.INITIATIVE
        )
        var region = config.getRegion()
        try {
            // If host replacement throws, the failure is logged and the region URL is used
            // unchanged.
            val oldHost = region.hostOf()
            val host = hostManager.getHost()
            if (oldHost != host) {
                region = region.replace(oldHost, host)
            }
        } catch (e: Exception) {
            AppBase.logger.error(
                "tag_http_host_replace",
                "replaceHostIfNeeded e: ${e.message}"
            )
        }
        val request = Request.Builder()
            .url(region)
            .header("token", config.getToken())
            .header("version_code", config.getAppName())
            .header("platform", "android")
            .header("x-protocol-encode", encodeType.toString())
            .build()
        // The old socket is cancelled before the new one is assigned, so any of its late callbacks
        // fail the identity check and are ignored.
        this.webSocket?.cancel()
        this.webSocket = socketHttpClient.newWebSocket(request, this)
        AppBase.logger.i("tag_socket_connect", "realConnect, request:$request, socket:${this.webSocket}")
    }

    /**
     * Handles one decoded frame. It checks in turn for the JSON object, the uri, a non-zero seqid
     * and the region, then either completes a pending request or dispatches the frame as a push.
     */
    private fun handleMessage(obj: JSONObject?) {
        if (obj == null) {
            AppBase.logger.error("tag_socket_msg", "onMessage, text json object is null")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val uri = obj.optString("uri")
        if (uri.isNullOrEmpty()) {
            AppBase.logger.error("tag_socket_msg", "onMessage, uri is empty, text:$obj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006)
            return
        }
        // optLong returns 0 when seqid is missing or not numeric, so 0 is treated as having no
        // usable id.
        val seqId = obj.optLong("seqid")
        if (seqId == 0L) {
            AppBase.logger.error("tag_socket_msg", "onMessage, seqId is 0, text:$obj")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1005, uri)
            return
        }
        // A frame that carries a region is delivered only when it equals config.getUserAgent().
        // Frames without a region are always let through.
        val msgRegion = obj.optString("region")
        if (msgRegion.isNotEmpty()) {
            val userRegion = config.getUserAgent()
            if (userRegion.isNullOrEmpty()) {
                AppBase.logger.i(
                    "tag_socket_msg",
                    "onMessage, text:$obj, user region is null, can not receive msg(region)"
                )
                return
            }
            if (msgRegion != userRegion) {
                AppBase.logger.i(
                    "tag_socket_msg",
                    "onMessage, text:$obj, msg's region != user's region"
                )
                return
            }
        }
        // Uses data as object text when it is a JSON object. Otherwise it falls back to optString,
        // which gives "" when the key is missing.
        var data: String? = obj.optJSONObject("data")?.toString()
        if (data.isNullOrEmpty()) {
            data = obj.optString("data")
        }
        // For example, uri "LOGIN" with seqid 42 gives "LOGIN_42", the same key that sendMsg
        // registered.
        val reqId = buildReqId(seqId, uri)
        val reqInfo = pendingRequests.remove(reqId)
        if (reqInfo == null) {
            // True when the key has not been seen. put then marks it as seen, so a second copy of
            // the same push is only logged.
            val isSuccess = recentReqIds.get(reqId) == null
            recentReqIds.put(reqId, reqId)
            if (isSuccess) {
                dispatchNotify(uri, data, obj.toString())
            } else {
                AppBase.logger.i("tag_socket_msg", "onMessage, reqId duplicate, reqId:$reqId")
            }
            return
        }
        // The timeout is cancelled because onRequestTimeout would otherwise still report a send
        // timeout and a URI timeout for a request that succeeded, even though it finds no pending
        // entry.
        reqInfo.timeoutTask?.let { cancelRunnable(it) }
        val socketCallback = reqInfo.callback
        socketCallback.onMsg(reqInfo, 200, data)
        // The round-trip time is measured from the SocketReqInfo creation time in sendMsg, so it
        // also includes the JSON preparation before the send.
        val duration = android.os.SystemClock.elapsedRealtime() - reqInfo.reqTime
        reportRtt(uri, duration)
    }

    /**
     * The server started the close handshake. The state moves to DISCONNECTING, which makes
     * sendMsg refuse new requests until the socket is closed.
     */
    private fun onClosingSocket(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != webSocket) {
            AppBase.logger.error(
                "tag_socket_connect",
                "onClosing, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        changeConnectState(ISocket.ConnectState.DISCONNECTING, ISocket.ConnectStateReason.CLOSING)
        AppBase.logger.i(
            "tag_socket_connect",
            "onClosing, connectState:$connectState"
        )
        reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSING, code, reason)
    }

    /**
     * Clearing the socket makes the next sendMsg see null, fail that request with 1003 and start a
     * new connection.
     */
    private fun onClosedSocket(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != webSocket) {
            AppBase.logger.error(
                "tag_socket_connect",
                "onClosed, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.CLOSE)
        this.webSocket = null
        socketAddress = null
        AppBase.logger.i(
            "tag_socket_connect",
            "onClosed, webSocket:$webSocket, connectState:$connectState"
        )
        reportConnectStat(NetSocketStatEvent.ConnectResult.CLOSED, code, reason)
    }

    /**
     * A successful open restores the full reconnect budget for later failures.
     */
    private fun onSocketOpen(webSocket: WebSocket) {
        if (this.webSocket != webSocket) {
            AppBase.logger.error(
                "tag_socket_connect",
                "onOpen, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        changeConnectState(ISocket.ConnectState.CONNECTED, ISocket.ConnectStateReason.INITIATIVE)
        AppBase.logger.i(
            "tag_socket_connect",
            "onOpen, connectState:$connectState"
        )
        reportConnectStat(NetSocketStatEvent.ConnectResult.CONNECTED)
        reconnectCount = 0
    }

    private fun onTextMessage(webSocket: WebSocket, text: String) {
        if (this.webSocket != webSocket) {
            AppBase.logger.i(
                "tag_socket_msg",
                "onMessage, socket changed, currSocket:${this.webSocket}, msgSocket:$webSocket"
            )
            return
        }
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "onMessage, text:$text")
        val obj = text.toJsonObject()
        handleMessage(obj)
    }

    /**
     * The first byte of a frame is a header and the rest is the payload. The payload is unzipped
     * when the header's type equals encodeType and otherwise read as plain UTF-8. An empty frame
     * makes bytes[0] throw, and the frame is dropped in the catch.
     */
    private fun onBinaryMessage(webSocket: WebSocket, bytes: ByteString) {
        if (this.webSocket != webSocket) {
            AppBase.logger.i(
                "tag_socket_msg",
                "onMessage, socket changed, currSocket:${this.webSocket}, msgSocket:$webSocket"
            )
            return
        }
        val start = android.os.SystemClock.elapsedRealtime()
        val encode: Byte
        val text: String?
        try {
            // the low four bits of the first byte hold the encode type
            val encodeInt = bytes[0].toInt() and 0xF
            encode = encodeInt.toByte()
            val byteString = bytes.substring(1, bytes.size)
            text = if (encode == encodeType) {
                ZipUtil.byteStringToUtf8(byteString)
            } else {
                byteString.utf8()
            }
        } catch (e: Exception) {
            AppBase.logger.error("tag_socket_msg", "onMessage, bytes:$bytes, e:$e")
            return
        }
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "onMessage, encode:$encode, text:$text")
        if (text == null) {
            AppBase.logger.error("tag_socket_msg", "onMessage, encode:$encode, text is null")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val obj = text.toJsonObject()
        if (obj == null) {
            AppBase.logger.error("tag_socket_msg", "onMessage, text json object is null, text:$text")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1004)
            return
        }
        val uri = obj.optString("uri")
        if (uri.isNullOrEmpty()) {
            AppBase.logger.error("tag_socket_msg", "onMessage, uri is empty, text:$text")
            reportMsgStat(NetSocketStatEvent.Type.RECEIVE, 1006)
            return
        }
        // A CTL_MERGE frame holds an array of JSON strings in data. Each element is handled as a
        // separate message with its own checks. Data that is not an array yields nothing.
        if ("CTL_MERGE" == uri) {
            val dataArr = obj.optJSONArray("data")
            if (dataArr != null) {
                val len = dataArr.length()
                for (i in 0 until len) {
                    val itemText = dataArr.optString(i)
                    val itemObj = itemText.toJsonObject()
                    handleMessage(itemObj)
                }
            }
        } else {
            handleMessage(obj)
        }
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "onMessage, text:$text, time:${android.os.SystemClock.elapsedRealtime() - start}")
    }

    /**
     * A connect failure is reported only if the socket never reached CONNECTED. In every case the
     * socket is cleared, the failure is recorded and a reconnect is attempted at once, without any
     * delay.
     */
    private fun onSocketFailure(webSocket: WebSocket, response: Response?, t: Throwable) {
        if (this.webSocket != webSocket) {
            AppBase.logger.error(
                "tag_socket_connect",
                "onFailure, socket not match, socket:${this.webSocket}, webSocket:$webSocket"
            )
            return
        }
        if (connectState != ISocket.ConnectState.CONNECTED) {
            val code = response?.code ?: 0
            val err = t.message ?: ""
            reportConnectFailed(code, err)
        }
        closeSocket(ISocket.CloseCode.NORMAL)
        changeConnectState(ISocket.ConnectState.DISCONNECT, ISocket.ConnectStateReason.ERROR_RECONNECT)
        this.webSocket = null
        socketAddress = null
        AppBase.logger.error(
            "tag_socket_connect",
            "onFailure, webSocket:$webSocket, throwable:$t, response:$response"
        )
        reportConnectStat(NetSocketStatEvent.ConnectResult.FAILURE, errorMsg = t.message)
        val code = response?.code ?: 0
        val err = t.message ?: ""
        reportSocketError(code, err)
        reconnect()
    }

    /**
     * Sends a close frame with the given code. The state does not change here; onClosing and
     * onClosed, posted back to the main thread, update it.
     */
    private fun doDisconnect(code: ISocket.CloseCode) {
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_connect", "disConnect, connectState:$connectState")
        if (connectState == ISocket.ConnectState.DISCONNECT) return
        webSocket?.close(code.code, "bye")
    }

    /**
     * Allows up to three attempts after the last reset. If the fourth failure in a row happens,
     * the socket stays DISCONNECT until something calls connect, which sendMsg does when a send is
     * attempted.
     */
    private fun reconnect() {
        AppBase.logger.i(
            "tag_socket_connect",
            "reconnect, reconnectCount:$reconnectCount"
        )
        if (reconnectCount >= 3) return
        reconnectCount++
        realConnect(true)
        reportConnectState(ISocket.ConnectStateReason.ERROR_RECONNECT)
    }

    /**
     * Repeating the current state does nothing, so listeners are told only about real transitions.
     */
    private fun changeConnectState(state: ISocket.ConnectState, reason: ISocket.ConnectStateReason) {
        if (connectState == state) return
        connectState = state
        connectStateListeners.forEach { l -> l.onStateChanged(state, reason) }
    }

    /**
     * Global listeners see the push first, and one returning true from interceptor consumes it.
     * Otherwise each typed observer for the uri gets data as a Void, as a raw String, or as the
     * result of parsing it with Gson into its resolved class.
     */
    private fun dispatchNotify(uri: String, data: String?, msg: String) {
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_notify", "dispatchNotify, uri:$uri, data:$data")
        if (uri.isEmpty()) {
            AppBase.logger.error("tag_socket_notify", "dispatchNotify, uri is empty, data:$data")
            return
        }
        if (msg.isEmpty()) {
            AppBase.logger.error("tag_socket_notify", "dispatchNotify, msg is empty, data:$data")
            return
        }
        if (data.isNullOrEmpty()) {
            AppBase.logger.error("tag_socket_notify", "dispatchNotify, data is empty, data:$data")
            return
        }
        val anyMatch = globalNotifyObservers.anyMatch { it.interceptor(uri, data, msg) }
        if (anyMatch) return
        val typedList = uriNotifyObservers[uri] ?: return
        typedList.forEach { typed ->
            var t: Any? = null
            val type = TypedMessage.resolveClass(typed)
            // For Void observers, t stays null, so they are never dispatched and the frame is
            // logged as not handled.
            if (type == Void::class.java) {
            } else if (type == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                t = data as Any
            } else {
                try {
                    t = config.getGson().fromJson(data, type)
                } catch (e: Exception) {
                    AppBase.logger.error("tag_socket_notify", "dispatchNotify, parse error, uri:$uri, data:$data", e)
                }
            }
            // A Gson parse that fails or gives null, or an observer whose isValid rejects the
            // value, only produces a log line.
            if (t != null && typed.isValid(t)) {
                @Suppress("UNCHECKED_CAST")
                typed.dispatch(t)
            } else {
                AppBase.logger.error("tag_socket_notify", "dispatchNotify, no need handle, uri:$uri, data:$data, result:$t")
            }
        }
    }

    /**
     * Sends one socket message statistic, with optional uri and seqId, for a send or receive
     * outcome code.
     */
    private fun reportMsgStat(type: NetSocketStatEvent.Type, code: Int, uri: String? = null, seqId: Long? = null) {
        NetSocketStatEvent(NetSocketStatEvent.Action.MSG).apply {
            this.type.set(type)
            this.code.set(code)
            this.uri.set(uri)
            this.seqId.set(seqId)
        }.report()
    }

    private fun reportConnectStat(result: NetSocketStatEvent.ConnectResult, code: Int? = null, reason: String? = null, errorMsg: String? = null) {
        NetSocketStatEvent(NetSocketStatEvent.Action.CONNECT).apply {
            connectResult.set(result)
            error.set(errorMsg)
            this.code.set(code)
            this.reason.set(reason)
        }.report()
    }

    /**
     * The RTT in milliseconds is narrowed to Int for the event value.
     */
    private fun reportRtt(uri: String, rtt: Long) {
        config.setLogger(
            WebSocketEvent(
                type = WebSocketEventType.RTT.type,
                value = rtt.toInt(),
                timeoutUri = uri
            )
        )
    }

    private fun reportUriTimeout(uri: String) {
        config.setLogger(
            WebSocketEvent(
                type = WebSocketEventType.URI_TIMEOUT.type,
                timeoutUri = uri
            )
        )
    }

    private fun reportSocketError(code: Int, errorMsg: String) {
        config.setLogger(
            WebSocketEvent(
                type = WebSocketEventType.SOCKET_ERROR.type,
                value = code,
                errorDetail = errorMsg
            )
        )
    }

    private fun reportConnectState(reason: ISocket.ConnectStateReason) {
        config.setLogger(
            WebSocketEvent(
                type = WebSocketEventType.CONNECT.type,
                value = reason.reason
            )
        )
    }

    private fun reportConnectFailed(code: Int, errorDetail: String) {
        config.setLogger(
            WebSocketEvent(
                type = WebSocketEventType.CONNECT_FAILED.type,
                value = code,
                errorDetail = errorDetail
            )
        )
    }

    /**
     * Runs on the main thread 20 seconds after a successful send. The callback gets 1000 only if
     * the entry is still pending. The send statistic and the URI timeout event are reported in
     * either case.
     */
    private fun onRequestTimeout(reqId: String, uri: String, seqId: Long) {
        val reqInfo = pendingRequests.remove(reqId)
        if (reqInfo != null) {
            reqInfo.callback?.onMsg(reqInfo, 1000)
        }
        reportMsgStat(NetSocketStatEvent.Type.SEND, 1000, uri, seqId)
        reportUriTimeout(uri)
    }

    /**
     * GET requests ignore data. Any other method is upper-cased and sends data with the media type
     * from the exact "Content-Type" header key, or JSON UTF-8 when that header is missing or
     * cannot be parsed.
     */
    private fun doHttpRequest(url: String, headers: Map<String, String>, method: String, data: String, timeout: Long?, callback: Callback<String>) {
        val request = Request.Builder().url(url)
        for ((key, value) in headers) {
            request.addHeader(key, value)
        }
        if (method.uppercase(Locale.ROOT) == "GET") {
            request.get()
        } else {
            val contentType = headers["Content-Type"]
            val contentTypeUse = contentType?.toMediaTypeOrNull() ?: "application/json; charset=utf-8".toMediaTypeOrNull()
            request.method(method.uppercase(Locale.ROOT), data.toRequestBody(contentTypeUse))
        }
        val realCall = getProtocolHttpClient().newCall(request.build())
        // A timeout from 1 to 120000 ms becomes a call timeout covering the whole call. null or
        // out-of-range values leave only the client's own connect, read and write timeouts.
        if (timeout != null && timeout in 1..120000) {
            realCall.timeout().timeout(timeout, TimeUnit.MILLISECONDS)
        }
        realCall.enqueue(object : okhttp3.Callback {
            // Failures are reported to the callback as JSON, not as exceptions: 1008 with the IO
            // message, 1009 for a successful response with no body, and the HTTP code and message
            // for a non-2xx reply.
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                callback.accept(buildResponseJson(1008, e.message))
            }
            override fun onResponse(call: okhttp3.Call, response: Response) {
                if (response.isSuccessful) {
                    response.body?.use { callback.accept(it.string()) } ?: callback.accept(buildResponseJson(1009))
                } else {
                    callback.accept(buildResponseJson(response.code, response.message))
                    response.close()
                }
            }
        })
    }

    /**
     * Wraps an error code, and an optional message, in an ApiResponse JSON string so callers parse
     * errors the same way as server replies. A serialisation that returns null gives an empty
     * string.
     */
    private fun buildResponseJson(code: Int, message: String? = null): String {
        val response = ApiResponse<Any>().apply {
            this.code = code
            if (message != null) this.message = message
        }
        return response.toJson().orEmpty()
    }

    private fun buildWebSocketClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(20000, TimeUnit.MILLISECONDS)
            .apply {
                addInterceptor(HostReplaceInterceptor(this@NetworkService))
                if (AppBase.isDebug) {
                    addInterceptor(HttpLoggingInterceptor())
                }
                addInterceptor(PermissionErrorInterceptor())
                for (libInterceptor in config.getInterceptors()) {
                    addInterceptor(libInterceptor)
                }
                for (libNetworkInterceptor in config.getNetworkInterceptors()) {
                    addNetworkInterceptor(libNetworkInterceptor)
                }
            }
            .build()
    }

    /**
     * Ids only grow, so a seqid is not reused within one instance and a late reply cannot match a
     * newer request with the same uri.
     */
    private fun nextSeqId(): Long {
        return seqIdGenerator.incrementAndGet()
    }

    private fun buildReqId(seqId: Long, uri: String): String {
        return "${uri}_$seqId"
    }

    /**
     * Expects a wrapper with a "msg" object holding "uri" and a "data" object, and an optional
     * "info" object whose core_req of "1" marks a core request. Malformed input fails with 1001. A
     * missing or non-open socket fails with 1003, and both the null socket and DISCONNECT cases
     * start a connect.
     */
    private fun sendMsg(msgWrapperJson: String, callback: Callback<String>) {
        val msgObj = msgWrapperJson.toJsonObject()
        if (msgObj == null) {
            callback.accept(buildResponseJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
            return
        }
        val msgBodyObj = msgObj.optJSONObject("msg")
        if (msgBodyObj == null) {
            callback.accept(buildResponseJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001)
            return
        }
        val uri = msgBodyObj.optString("uri")
        if (uri.isNullOrEmpty()) {
            callback.accept(buildResponseJson(1001))
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri)
            return
        }
        // Turns every outcome into one string for the caller: raw data for code 200, or an error
        // JSON otherwise. It also reports protocol statistics for core requests other than PING,
        // reading the server code from a 200 reply.
        val proxyCallback = object : SocketCallback {
            override fun onMsg(reqInfo: SocketReqInfo, code: Int, data: String?) {
                val duration = android.os.SystemClock.elapsedRealtime() - reqInfo.reqTime
                var serverCode = 0
                if (reqInfo.isCoreReq && reqInfo.uri != "PING") {
                    if (code == 200 && data != null) {
                        val temp = data.toJsonObject()
                        if (temp != null) serverCode = temp.optInt("code")
                    }
                    NetProtocolStatEvent(NetProtocolStatEvent.Action.SOCKET_MSG).apply {
                        this.seqId.set(reqInfo.seqId)
                        this.uri.set(reqInfo.uri)
                        this.code.set(code)
                        this.serverCode.set(serverCode)
                        this.duration.set(duration)
                    }.report()
                }
                if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "send msg, seqId:${reqInfo.seqId}, uri:${reqInfo.uri}, isCoreReq:${reqInfo.isCoreReq}, code:$code, serverCode:$serverCode, duration:$duration")
                if (code == 200) {
                    callback.accept(data.orEmpty())
                } else {
                    callback.accept(buildResponseJson(code))
                }
            }
        }
        // Early failures use this SocketReqInfo with seqId 0. A real id is taken only once the
        // request is known to be sent.
        var seqId = 0L
        var reqInfo = SocketReqInfo(seqId, uri, android.os.SystemClock.elapsedRealtime(), proxyCallback)
        if (webSocket == null) {
            proxyCallback.onMsg(reqInfo, 1003)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri)
            connect()
            return
        }
        // A close is already in progress, so no reconnect starts here. The caller gets 1003 while
        // the statistic records 1010.
        if (connectState == ISocket.ConnectState.DISCONNECTING) {
            if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "send msg return, connectState is DISCONNECTING")
            proxyCallback.onMsg(reqInfo, 1003)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1010, uri)
            return
        }
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "send msg return, connectState is DISCONNECT")
            proxyCallback.onMsg(reqInfo, 1003)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1003, uri)
            connect()
            return
        }
        val data = msgBodyObj.optJSONObject("data")
        if (data == null) {
            proxyCallback.onMsg(reqInfo, 1001)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1001, uri, seqId)
            return
        }
        // The entry goes into pendingRequests before send, because the reply is handled on another
        // thread and could otherwise arrive before it is registered.
        seqId = nextSeqId()
        reqInfo = SocketReqInfo(seqId, uri, reqInfo.reqTime, proxyCallback)
        val key = buildReqId(seqId, uri)
        pendingRequests[key] = reqInfo
        // seqid is written into both data and the message body. handleMessage reads the top-level
        // seqid of a reply to rebuild the key.
        data.put("seqid", seqId)
        msgBodyObj.put("data", data)
        msgBodyObj.put("seqid", seqId)
        val msg = msgBodyObj.toString()
        if (AppBase.isDebug) AppBase.logger.d("tag_socket_msg", "send, msg:$msg")
        // OkHttp's send returns false when the socket is closing or closed, or when its outgoing
        // queue is full. The entry is then removed and the caller gets 1002.
        val sendSomeReturn = webSocket?.send(msg) ?: false
        if (sendSomeReturn) {
            val info = msgObj.optJSONObject("info")
            // The proxy callback reads isCoreReq when a reply or timeout arrives, so the flag is
            // set on the stored SocketReqInfo.
            val isCoreReq = info?.optString("core_req") == "1"
            reqInfo.isCoreReq = isCoreReq
            val timeoutTask = Runnable { onRequestTimeout(key, uri, seqId) }
            reqInfo.timeoutTask = timeoutTask
            // The timeout task is kept on reqInfo so that handleMessage can cancel it when the
            // reply comes.
            runDelayed(timeoutTask, 20000L)
        } else {
            pendingRequests.remove(key)
            proxyCallback.onMsg(reqInfo, 1002)
            reportMsgStat(NetSocketStatEvent.Type.SEND, 1002, uri, seqId)
        }
    }

    /**
     * Runs on the main thread. The uri from getMessageType is the key, and addIfAbsent ignores an
     * observer that is already registered for that uri.
     */
    private fun addNotifyObserver(l: TypedMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        l as TypedMessage<Any>
        val uri = l.getMessageType()
        if (uri.isNullOrEmpty()) {
            AppBase.logger.error("tag_socket_notify", "subscribeNotify, notify uri is empty")
            return
        }
        var observerList = uriNotifyObservers[uri]
        if (observerList == null) {
            observerList = SyncList()
            uriNotifyObservers[uri] = observerList
        }
        observerList.addIfAbsent(l)
    }

    /**
     * An observer whose uri was never registered is ignored, because observerList is then null.
     */
    private fun removeNotifyObserver(l: TypedMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        l as TypedMessage<Any>
        val uri = l.getMessageType()
        if (uri.isNullOrEmpty()) {
            AppBase.logger.error("tag_socket_notify", "unSubscribeNotify, notify uri is empty")
            return
        }
        val observerList = uriNotifyObservers[uri]
        observerList?.remove(l)
    }

    override fun getProtocolHttpClient(): OkHttpClient {
        return protocolHttpClient
    }

    /** The host replacement that HostReplaceInterceptor applies to every URL. */
    override fun encrypt(text: String): String = replaceHost(text)

    override val secret: String get() = ""

    /**
     * createService is synchronized and replaces innerService on every call, so instance and
     * getNetworkApi return the most recently created service. Reading either before any
     * createService call throws, because innerService is lateinit.
     */
    companion object {
        lateinit var innerService: NetworkApi

        /** The service created last, for the interceptors and converters built without one. */
        val instance: NetworkApi get() = innerService

        fun getNetworkApi(): NetworkApi = innerService

        fun create(config: AppConfig): INetworkService = createService(config)

        @Synchronized
        fun createService(config: AppConfig): INetworkService {
            val service = NetworkService(config)
            innerService = service
            return service
        }
    }
}
