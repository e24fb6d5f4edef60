/*
 * Builds a new JSBridgeManager on each call and registers the factory that the lazy singleton
 * invokes.
 */
package com.lanlatix.weparty.webview.jsbridge.manager

import app.web.whitelist.UrlFilter

/**
 * 创建 JSBridgeManager 实例
 */
@Synchronized
fun createManager(config: UrlFilter): JSBridgeManager {
    return JSBridgeManager(config)
}

fun registerInitiator(initiator: () -> JSBridgeManager) {
    JSBridgeManager.instanceInitiator = initiator
}
