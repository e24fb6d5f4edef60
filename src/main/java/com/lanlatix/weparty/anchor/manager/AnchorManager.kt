/*
 * Keeps a queue of pending anchor messages from AnchorConfigApi and shows its head to registered
 * ErrorListeners. A fetch replaces the queue with the messages of known type, and a reply removes
 * its message and shows the next one. Once the queue empties after a reply, the manager fetches
 * again. Every change to the queue runs in frameContext().
 */
package com.lanlatix.weparty.anchor.manager

import app.anchor.api.AnchorConfigApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import app.common.data.Result2
import app.anchor.error.ServerErrorMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.anchor.listener.ErrorListener
import anchor.AnchorMessage
import app.level.config.ReceiveBirthdayBagReq as AnchorMessageRequest
import app.common.net.ApiResponse

class AnchorManager : BaseFrame<ErrorListener>(), AnchorManager2 {
    private var lastMessageId: Long = 0
    private val anchorHttpService by lazy {
        App.instance.networkService.getService(AnchorConfigApi::class.java)
    }
    private var anchorMessages = arrayListOf<AnchorMessage>()

    /** Forgets the pending messages (the anchor facade's refresh). */
    fun clear() {
        lastMessageId = 0
        // Clearing is posted to frameContext() like every other queue change, so the list may
        // still hold messages when clear() returns.
        CoroutineScope(frameContext()).launch {
            anchorMessages.clear()
        }
    }

    /**
     * Returns the full server list, unknown types included, while only known types enter the
     * queue; a success without data becomes a CommonDataNullError failure.
     */
    override suspend fun fetchAnchorMessages(): Result2<List<AnchorMessage>> {
        return when (val result = anchorHttpService.getAnchorMessage()) {
            is Result2.Success -> {
                val newMessages = result.data.data ?: return Result2.Failure(CommonDataNullError())
                // Only messages of a known type are kept for display
                updateAnchorMessages(newMessages.filter { AnchorMessageType.fromValue(it.type) != null })
                Result2.Success(newMessages)
            }

            is Result2.Failure -> result
        }
    }

    override suspend fun replyAnchorMessage(
        messageId: Long,
        messageType: Int,
        anchorMessageReplyCode: AnchorMessageReplyCode
    ): Result2<ApiResponse<Any?>> {
        val result = anchorHttpService.replyAnchorMessage(AnchorMessageRequest(messageId, messageType, anchorMessageReplyCode.code))
        // The message leaves the queue whether or not the reply succeeded, so a failed reply is
        // not offered again unless a later fetch returns it.
        removeAnchorMessage(messageId, messageType)
        if (result is Result2.Failure) {
            return Result2.Failure(ServerErrorMapper.mapError(result.error))
        }
        // The reply carries no data; the manager hands it out as ApiResponse<Any?>.
        @Suppress("UNCHECKED_CAST")
        return result as Result2<ApiResponse<Any?>>
    }

    /**
     * Reports the queue head through onError on each listener; an empty queue reports nothing.
     */
    private suspend fun notifyNextAnchorMessage() = withContext(frameContext()) {
        val message = anchorMessages.getOrNull(0) ?: return@withContext
        notifyListeners {
            it.onError(message)
        }
    }

    /**
     * Drops each entry matching both id and type, so a message with the same id but another type
     * stays queued.
     */
    private suspend fun removeAnchorMessage(messageId: Long, messageType: Int) = withContext(frameContext()) {
        anchorMessages.removeAll {
            it.id == messageId && it.type == messageType
        }
        notifyNextAnchorMessage()
        // Reload from the server once every pending message has been handled
        if (anchorMessages.isEmpty()) {
            fetchAnchorMessages()
        }
    }

    /**
     * Replaces rather than merges, so queued messages missing from the new list are dropped.
     */
    private suspend fun updateAnchorMessages(newAnchorMessages: List<AnchorMessage>) = withContext(frameContext()) {
        anchorMessages.clear()
        anchorMessages.addAll(newAnchorMessages)
        notifyNextAnchorMessage()
    }

    companion object
}
