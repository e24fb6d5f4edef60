/*
 * Mutes or unmutes the current user's text chat in the room through the HTTP service, then reports
 * the resulting state to liveData.
 */
package com.lanlatix.weparty.room.chat.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2 as Rlt
import com.lanlatix.weparty.room.chat.data.ChatOperate
import app.chat.message.ChatOperateRequest
import app.chat.message.ChatOperateResult

private suspend fun ChatMessageViewModel.userChatOperate(
    liveData: LiveData<Rlt<Boolean>>,
    open: Boolean
) {
    // A room id failure is posted and stops the request.
    val roomId = when (val result = joinController.getRoomIdFlow()) {
        is Rlt.Failure -> {
            liveData.postResult(result)
            return
        }
        else -> (result as Rlt.Success<Long>).data
    }
    val getOperate = if (open) {
        ChatOperate.USER_UN_MUTE.op
    } else {
        ChatOperate.USER_MUTE.op
    }
    val data = ChatOperateRequest(roomId, getOperate)
    val result = roomHttpService.roomTextOp(data)
    if (result is Rlt.Success) {
        val operateResult = result.data.data!! as ChatOperateResult
        // textMuteStatus is inverted, so the posted value is true when text is not muted.
        val newResult = Rlt.Success(!operateResult.textMuteStatus)
        liveData.postResult(newResult)
    } else if (result is Rlt.Failure) {
        liveData.postResult(result)
    }
}
