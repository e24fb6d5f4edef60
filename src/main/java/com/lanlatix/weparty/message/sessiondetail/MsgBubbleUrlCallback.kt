/*
 * Extracts a chat bubble image URL from a decoration lookup result and passes it to the callback.
 */
package com.lanlatix.weparty.message.sessiondetail

import activity.isSuccess
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.decorate.data.ChatBubbleDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

internal class MsgBubbleUrlCallback(
    private val callback: (String) -> Unit
) : (Result2<DecorItem>) -> Unit {

    override fun invoke(result: Result2<DecorItem>) {
        if (result.isSuccess) {
            // A success whose item is not a ChatBubbleDecor, or whose url is null, produces no
            // callback.
            val bubble = (result as Result2.Success).data as? ChatBubbleDecor
            bubble?.url?.let { callback.invoke(it) }
        }
    }
}
