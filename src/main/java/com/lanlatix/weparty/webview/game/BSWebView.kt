/*
 * Web view that swaps in a BSJSBridge bound to itself and the room's game id, and drops sound
 * requests.
 */
package com.lanlatix.weparty.webview.game

import android.content.Context
import android.util.AttributeSet
import app.webview.jsbridge.JsBridge
import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.webview.BaseWebView

class BSWebView : BaseWebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createDefaultJsBridge(): JsBridge {
        // The game id is read each time a bridge is created, so it reflects the value at that
        // moment, not at construction.
        return BSJSBridge(this, RoomLocalService.gameId)
    }

    // Sounds are not played by this web view.
    override fun addSound(soundName: String) {
    }
}
