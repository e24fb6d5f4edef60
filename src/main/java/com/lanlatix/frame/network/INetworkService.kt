/*
 * Gathers the app's whole network surface into one interface. An implementation supplies the
 * abstract core methods, and every other member is a default that forwards to one of them, so
 * behaviour belongs in the core methods, not in the aliases. Service creation picks the socket or
 * HTTP factory by looking for @Uri on the interface's methods. Sends made without a callback share
 * one reply handler that drops the reply.
 */
package com.lanlatix.frame.network

import app.common.data.Callback
import app.common.net.SocketMsgWrapper
import com.lanlatix.frame.network.socket.annotation.Uri
import okhttp3.OkHttpClient

/**
 * The app's network service (App.networkService): the HTTP clients and API services, the socket
 * with its socket services and pushes, and the host choice. NetworkService implements it; the
 * other names below are the ones callers use for the same calls.
 */
interface INetworkService : NetworkApi, ISocket, SocketListener {

    /**
     * Every service-creating alias ends in one of these three factories. createReportService is
     * reached only by direct calls, since no default here forwards to it.
     */
    fun <T> createProtocolService(service: Class<T>): T
    fun <T> createSocketService(service: Class<T>): T
    fun <T> createReportService(service: Class<T>): T

    /**
     * All nine subscribe-style names and the subscribe override end here. All eight
     * unsubscribe-style names plus unsubscribe end at unsubscribeNotify.
     */
    fun <T> subscribeNotify(l: TypedMessage<T>)
    fun <T> unsubscribeNotify(l: TypedMessage<T>)
    fun addGlobalNotifyListener(l: GlobalNotifyListener)
    fun removeGlobalNotifyListener(l: GlobalNotifyListener)
    fun addConnectStateListener(l: ConnectStateListener)
    fun removeConnectStateListener(l: ConnectStateListener)

    fun sendMsg(msgWrapper: SocketMsgWrapper<*>, callback: Callback<String>)
    /**
     * Takes text that is already a full wrapper; sendText and requestSocket pass it here
     * unchanged. sendMsg is the variant that takes a wrapper object.
     */
    fun sendWrappedJson(msgWrapperJson: String, callback: Callback<String>)
    /**
     * timeout is nullable; request() passes its params argument in this slot, and that argument
     * defaults to null.
     */
    fun sendHttpRequest(method: String, url: String, headers: Map<String, String>, data: String, timeout: Long?, callback: Callback<String>)
    fun closeSocket(code: ISocket.CloseCode)

    /** The API base URL with the host the host manager picked. */
    fun getHttpHost(): String
    fun replaceHost(oldUrl: String): String
    fun updateBanState()
    fun clear()
    fun onCoreReqStart()
    fun onCoreReqEnd()

    /**
     * The alias names do not match these one to one: the okHttpClient property gives the file
     * client, the okHttpClient() function gives the protocol client, and httpClient gives the stat
     * client. The image client has no alias.
     */
    fun getProtocolHttpClient(): OkHttpClient
    fun getImageHttpClient(): OkHttpClient
    fun getFileHttpClient(): OkHttpClient
    fun getStatHttpClient(): OkHttpClient

    /** A socket service for an interface whose methods carry @Uri, else an HTTP (Retrofit) one. */
    fun <T> create(service: Class<T>): T {
        // service.methods lists the public methods, inherited ones included, so one @Uri method
        // anywhere makes the whole interface a socket service. For example, an interface with a
        // @Uri("PING") method and one plain method goes entirely to createSocketService.
        val isSocket = service.methods.any { it.isAnnotationPresent(Uri::class.java) }
        return if (isSocket) createSocketService(service) else createProtocolService(service)
    }

    fun <T> getService(service: Class<T>): T = create(service)
    fun <T> createService(service: Class<T>): T = create(service)
    fun <T> get(service: Class<T>): T = create(service)
    fun <T> createApi(service: Class<T>): T = create(service)
    fun <T> getApi(service: Class<T>): T = create(service)
    fun <T> getSocketService(service: Class<T>): T = createSocketService(service)
    fun <T> getRequestApi(service: Class<T>): T = create(service)
    fun <T> getHttpService(service: Class<T>): T = createProtocolService(service)
    fun <T> createHttpService(service: Class<T>): T = createProtocolService(service)
    override fun <T : Any> getProvider(clazz: Class<T>): T = create(clazz)

    override fun <T : Any> subscribe(message: TypedMessage<T>) = subscribeNotify(message)
    fun <T> addListener(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> register(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> registerMessage(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> addMessageListener(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> registerListener(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> registerMessageListener(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> registerNotify(l: TypedMessage<T>) = subscribeNotify(l)
    fun <T> onMessage(l: TypedMessage<T>) = subscribeNotify(l)

    override fun <T : Any> unsubscribe(message: TypedMessage<T>) = unsubscribeNotify(message)
    fun <T> removeListener(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> unregister(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> unregisterMessage(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> removeMessageListener(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> unregisterListener(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> offMessage(l: TypedMessage<T>) = unsubscribeNotify(l)
    fun <T> unregisterNotify(l: TypedMessage<T>) = unsubscribeNotify(l)

    /**
     * These overload the TypedMessage versions of addMessageListener and removeMessageListener,
     * and Kotlin picks by argument type. A GlobalNotifyListener is registered globally, while a
     * TypedMessage is subscribed per uri.
     */
    fun addMessageListener(l: GlobalNotifyListener) = addGlobalNotifyListener(l)
    fun removeMessageListener(l: GlobalNotifyListener) = removeGlobalNotifyListener(l)
    fun addUriHandler(l: GlobalNotifyListener) = addGlobalNotifyListener(l)
    fun removeUriHandler(l: GlobalNotifyListener) = removeGlobalNotifyListener(l)

    override fun addStateListener(listener: ConnectStateListener) = addConnectStateListener(listener)
    override fun removeStateListener(listener: ConnectStateListener) = removeConnectStateListener(listener)
    override fun close(code: ISocket.CloseCode) = closeSocket(code)

    override fun sendText(text: String, callback: Callback<String>) = sendWrappedJson(text, callback)
    override fun sendObject(wrapper: SocketMsgWrapper<*>, callback: Callback<String>) = sendMsg(wrapper, callback)
    /**
     * The message is wrapped with an empty extra map and IGNORE_REPLY, so any reply is dropped;
     * sendRaw behaves the same.
     */
    override fun sendMessage(message: Message) = sendMsg(SocketMsgWrapper(message, hashMapOf()), IGNORE_REPLY)
    override fun sendRaw(message: Message) = sendMessage(message)

    /** A socket message from the H5 bridge: the whole {msg, info} text. */
    fun requestSocket(data: String, callback: Callback<String>) = sendWrappedJson(data, callback)

    fun request(method: String, url: String, headers: Map<String, String>, data: String, params: Long? = null, callback: Callback<String>) =
        sendHttpRequest(method, url, headers, data, params, callback)

    fun getHost(): String = getHttpHost()
    fun getBaseUrl(): String = getHttpHost()
    val requestHost: String get() = getHttpHost()
    fun resolveUrl(url: String): String = replaceHost(url)
    fun rewriteUrl(url: String): String = replaceHost(url)
    fun checkServerTime() = updateBanState()

    val okHttpClient: OkHttpClient get() = getFileHttpClient()
    fun okHttpClient(): OkHttpClient = getProtocolHttpClient()
    val httpClient: OkHttpClient get() = getStatHttpClient()

    /** An OSS upload started / ended: counted as core requests, as NetworkConfig handles them. */
    fun onTokenReceived() = onCoreReqStart()
    fun onMessageReceived() = onCoreReqEnd()
}

/**
 * One shared callback for sends that expect no reply; accept ignores the value. It is private to
 * this file, so only sendMessage, and sendRaw through it, use it.
 */
private val IGNORE_REPLY = object : Callback<String> {
    override fun accept(value: String) {}
}

/** The type App.networkService is declared with. */
typealias NetworkClient = INetworkService
