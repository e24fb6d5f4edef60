/*
 * Declares a dot node named AnchorDot whose construction launches a coroutine that shows a
 * HiddenDot built with false.
 */
package com.lanlatix.weparty.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import kotlinx.coroutines.launch

class AnchorDot(children: ArrayList<Dot> = ArrayList()) :
    Dot(children, "AnchorDot") {
    init {
        launch {
            show(HiddenDot(false))
        }
    }

}
