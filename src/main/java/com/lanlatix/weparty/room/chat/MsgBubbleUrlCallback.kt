/*
 * Pulls a chat bubble URL out of a decoration lookup result and forwards it. Nothing is forwarded
 * on failure, when the item is not a ChatBubbleDecor, or when its url is null.
 */
package com.lanlatix.weparty.room.chat

import activity.isSuccess
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

class MsgBubbleUrlCallback(private val callback: (String) -> Unit) : (Result2<DecorItem>) -> Unit {
    override fun invoke(result: Result2<DecorItem>) {
        if (result.isSuccess) {
            (result as Result2.Success).data.let { item ->
                if (item is ChatBubbleDecor) {
                    // The callback is only reached with a non-null URL, so callers never receive
                    // null.
                    item.url?.let { callback(it) }
                }
            }
        }
    }
}
