/*
 * Wraps a callback for a list of mark items and forwards each list unchanged.
 */
package com.lanlatix.weparty.room.chat

import com.lanlatix.weparty.module.rank.data.MarkItem

class UserProfileMarkListCallback(private val callback: (List<MarkItem>) -> Unit) : (List<MarkItem>) -> Unit {
    override fun invoke(list: List<MarkItem>) {
        callback(list)
    }
}
