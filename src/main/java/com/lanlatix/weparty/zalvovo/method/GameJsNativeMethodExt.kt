/*
 * Registers the game's bridge handlers on a JsBridge, wiring most of them to one ZalvoVoListener
 * and the deeplink handler to the hosting web view, so the page can later call each by its
 * methodName.
 */
package com.lanlatix.weparty.zalvovo.method

import app.zalvovo.bridge2.ZalvoVoListener
import app.webview.jsbridge.JsBridge
import com.lanlatix.weparty.webview.WebViewHost
import com.lanlatix.weparty.webview.jsnativemethod.KVStorageGetJSNativeMethod
import com.lanlatix.weparty.webview.jsnativemethod.KVStorageSetJSNativeMethod

fun JsBridge.addGameJsMethod(
    webView: WebViewHost,
    l: ZalvoVoListener,
    onGameInit: (() -> Unit)? = null
) {
    registerMethod(GameStartLoadingJsMethod(l))
    // GameViewHandler gets a wrapper lambda, so an omitted onGameInit is simply skipped rather
    // than passed on as null.
    registerMethod(
        GameViewHandler(l){
            onGameInit?.invoke()
        }
    )
    registerMethod(GameStartJsMethod(l))
    registerMethod(ViewBinding(l))
    registerMethod(GameEndJsMethod(l))
    registerMethod(GameOpJsMethod(l))
    // This handler and the log, stat, env and key-value storage handlers below take no listener or
    // web view.
    registerMethod(OnGetCurrencyJsMethod())
    registerMethod(ShowDialogHandler(l))
    registerMethod(DismissDialogJsMethod(l))
    registerMethod(DeeplinkJsMethod(webView))
    registerMethod(LogHandler())
    registerMethod(StatHandler())
    registerMethod(GameRecoverFailJsMethod(l))
    registerMethod(GetAppEnvJsMethod())
    registerMethod(NodeVisibilityHandler(l))
    registerMethod(KVStorageGetJSNativeMethod())
    registerMethod(KVStorageSetJSNativeMethod())
    registerMethod(GameDataJsMethod(l))
}
