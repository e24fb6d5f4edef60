/*
 * Looks up the current room id, then asks the room HTTP service for one user's chat status and
 * posts the answer into the given LiveData. A failure from either step is posted unchanged, and
 * the request is skipped when the room id lookup fails.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import androidx.lifecycle.LiveData
import app.chat.message.ChatOperateRequest
import app.common.data.Result2 as DataResource
import com.lanlatix.weparty.room.chat.data.ChatOperate

internal suspend fun ChatMessageViewModel.getUserChatStatus(liveData: LiveData<DataResource<Boolean>>, uid: Long) {
    when (val roomIdResult = joinController.getRoomIdFlow()) {
        is DataResource.Failure -> {
            setLiveData(liveData, roomIdResult)
            return
        }
        is DataResource.Success -> {
            val currentRoomId = roomIdResult.data
            val request = ChatOperateRequest(currentRoomId, ChatOperate.GET_STATUS.op, uid)
            when (val result = roomHttpService.roomTextOp(request)) {
                is DataResource.Success -> {
                    val status = result.data.data!!
                    // The posted value is the inverse of textMuteStatus, so it is true when the
                    // user is not text-muted.
                    setLiveData(liveData, DataResource.Success(!status.textMuteStatus))
                }
                is DataResource.Failure -> setLiveData(liveData, result)
            }
        }
    }
}
