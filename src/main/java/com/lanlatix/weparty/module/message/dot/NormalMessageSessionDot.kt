package com.lanlatix.weparty.module.message.dot

import app.common.data.Result2
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.message.MessageModule
import kotlinx.coroutines.launch

class NormalMessageSessionDot(
    children: ArrayList<Dot> = ArrayList()
) : Dot(children, "NormalMessageSessionDot") {

    init {
        launch {
            var count = 0
            // Any failed result counts as zero unread, so the dot shows only for a positive
            // filtered count.
            val result = MessageModule.getFilteredUnreadCount(true)
            if (result is Result2.Success) {
                count += result.data
            }
            show(HiddenDot(count > 0))
        }
    }
}
