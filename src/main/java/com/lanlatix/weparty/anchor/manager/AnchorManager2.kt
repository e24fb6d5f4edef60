/*
 * Declares the anchor message contract: a suspending fetch and a suspending reply, each wrapped in
 * Result2, with error listeners registered through the ListenerHost base.
 */
package com.lanlatix.weparty.anchor.manager

import app.anchor.listener.ErrorListener
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.frame.IFrame as ListenerHost
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import anchor.AnchorMessage

interface AnchorManager2 : ListenerHost<ErrorListener>{
    suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>>

    /**
     * 回复主播信息
     */
    suspend fun replyAnchorMessage(messageId: Long, messageType: Int, anchorMessageReplyCode: AnchorMessageReplyCode): Result2<ApiResponse<Any?>>

}
