/*
 * Each Unit emitted into this collector sends the trimmed input text as a group TEXT message for
 * the activity's family and scene.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.module.message.data.MessageType
import kotlinx.coroutines.flow.FlowCollector
import viewmodel.ToastHelper

/** 点击发送后发送输入框中的文本消息 */
internal class SendMessageCollector(private val activity: GroupSessionDetailActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        sendMessage(value)
    }

    private fun sendMessage(it: Unit) {
        // When group messaging is flagged closed, only a tip toast is shown and the input is left
        // untouched.
        if(MessageLocalService.closeGroupNewMsg) {
            ToastHelper.showToast(ResourceUtil.getString(R.string.family_send_message_tips))
            return
        }
        val msg = activity.binding.etMsg.text.toString().trim()
        // Whitespace-only input sends nothing and keeps the field's text.
        if (msg.isEmpty()) {
            return
        }
        // The field is cleared before the send request starts.
        activity.binding.etMsg.setText("")
        activity.sessionDetailViewModel.sendGroupMessage(msg, activity.familyId, activity.sceneType, MessageType.TEXT)
    }
}
