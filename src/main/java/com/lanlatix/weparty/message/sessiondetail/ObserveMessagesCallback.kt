/*
 * When a decoration-map result arrives, appends the captured messages to the activity's list
 * adapter and scrolls to the bottom if asked.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import app.message.model.MessageItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

internal class ObserveMessagesCallback(
    private val activity: SessionDetailActivity,
    private val data: List<MessageItem>,
    private val needScrollToBottom: Boolean,
) : (Result2<Map<Long, DecorItem>>) -> Unit {

    override fun invoke(result: Result2<Map<Long, DecorItem>>) {
        // The result is never read, so the messages are added whether the lookup succeeded or
        // failed.
        activity.listAdapter.addAll(data)
        if (needScrollToBottom) {
            activity.scrollToBottom()
        }
    }
}
