/*
 * Runs the operation picked from a message's popup menu, then dismisses the popup; operations
 * other than COPY and ADD_EMOTION do nothing else.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.message.model.MessageItem
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.datasource.toDisplayText
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import popup.Popup
import viewmodel.ToastHelper

internal class OperateClickHandler(
    private val message: MessageItem,
    private val popup: Popup,
    private val activity: SessionDetailActivity,
) : (MessageOperate) -> Unit {

    override fun invoke(op: MessageOperate) {
        when (op) {
            MessageOperate.COPY -> {
                val text = message.toDisplayText()
                // The display text serves as both the clipboard label and the content; the success
                // toast appears only when the copy returns true.
                val copy = ViewUtils.copyToClipboard(text, text)
                if (copy) {
                    ToastHelper.showToastResDuration(R.string.common_success, 0)
                }
            }
            MessageOperate.ADD_EMOTION -> {
                // Only a body with link content that converts to emotion info is added; if the
                // emotion view model is null, nothing happens.
                message.body?.linkContent?.toEmotionInfo()?.let { activity.emotionViewModel?.updateEmotionState(it, EmotionOp.ADD.op) }
            }
            else -> {
            }
        }
        popup.dismiss()
    }
}
