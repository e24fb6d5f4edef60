package com.lanlatix.frame.network

/**
 * Sees every server push before the per-uri observers: returning true consumes the push. The
 * socket calls interceptor; implementations override it or onMessage or handle (their names for
 * the same call).
 */
interface GlobalNotifyListener {
    fun interceptor(uri: String, data: String, msg: String): Boolean = onMessage(uri, data, msg)

    fun onMessage(uri: String, data: String, msg: String): Boolean = handle(uri, data, msg)

    fun handle(uri: String, data: String, msg: String): Boolean = false
}
