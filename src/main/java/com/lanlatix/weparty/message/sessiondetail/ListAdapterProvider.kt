/*
 * Builds a new multi-type message list adapter on every call, each with its own fresh
 * SessionDetailDiffCallback for comparing items.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import app.message.model.MessageItem

internal object ListAdapterProvider : () -> MultiTypeListAdapter<MessageItem> {

    override fun invoke(): MultiTypeListAdapter<MessageItem> {
        return MultiTypeListAdapter<MessageItem>(SessionDetailDiffCallback())
    }
}
