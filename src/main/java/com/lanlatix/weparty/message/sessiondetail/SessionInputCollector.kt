/*
 * Each emitted Unit acts as a send trigger: the input box text is trimmed and, unless empty, sent
 * as a text message.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.message.data.MessageType
import kotlinx.coroutines.flow.FlowCollector

internal class SessionInputCollector(
    private val activity: SessionDetailActivity
) : FlowCollector<Unit> {

    private suspend fun sendInputText(unit: Unit) {
        val text = activity.binding.etMsg.text.toString().trim()
        if (text.isEmpty()) return
        // The box is cleared before the suspending send starts, so the text is already gone even
        // if sending fails.
        activity.binding.etMsg.setText("")
        activity.sessionDetailViewModel.sendMessage(text, activity.sessionType, MessageType.TEXT)
    }

    override suspend fun emit(value: Unit) = sendInputText(value)
}
