/*
 * Runs on the given looper (the main looper in BaseDragView) and finishes a restore: message 1
 * only shows the view, and message 2 first moves it with fixLocation using arg1 and arg2.
 */
package com.lanlatix.weparty.commonui.drag

import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import activity.setVisible

class DragUiHandler(private val view: BaseDragView, looper: Looper?) : Handler(looper!!) {

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                view.setVisible()
            }
            2 -> {
                view.fixLocation(
                    Point(msg.arg1, msg.arg2)
                )
                view.setVisible()
            }
        }
    }
}
