/*
 * Receives screen on/off broadcasts and relays them to WindowManagerProxy: screen on restores the
 * float windows and screen off suspends them.
 */
package com.lanlatix.frame.commonui.widget.floatview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 屏幕广播接收者
 */
class ScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action matches neither branch and is ignored.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> {
                WindowManagerProxy.restoreWindows()
            }
            Intent.ACTION_SCREEN_OFF -> {
                WindowManagerProxy.suspendWindows()
            }
        }
    }
}
