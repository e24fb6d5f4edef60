package com.lanlatix.weparty.webview.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.webview.BaseWebView
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import jsbridge.JsBridge

class BSWebView : BaseWebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createJsBridge(): JsBridge {
        // The game id is read once, when the bridge is created, and passed in.
        return BSJSBridge(this, RoomLocalService.getGameId())
    }

    // Sounds are not played by this web view.
    override fun playSound(soundName: String) {
    }
}
