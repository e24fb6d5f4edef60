/*
 * Handles a choice from a message's operation popup: adding the message's linked emotion or
 * copying its display text with a success toast, then hiding the popup.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.widget.Toast
import app.message.model.MessageItem
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.common.data.MessageOperate
import com.lanlatix.weparty.message.datasource.toDisplayText
import com.lanlatix.weparty.module.emotion.data.EmotionOp
import popup.Popup
import viewmodel.ToastHelper

/** 消息操作弹窗的点击回调 */
internal class OpPopupAction(private val message: MessageItem, private val popup: Popup, private val activity: GroupSessionDetailActivity) : (MessageOperate) -> Unit {
    override fun invoke(op: MessageOperate) {
        when (op) {
            MessageOperate.ADD_EMOTION -> {
                // Nothing happens when the body or its link content is null or when the activity
                // holds no emotion view model.
                message.body?.linkContent?.toEmotionInfo()?.let {
                    activity.emotionViewModel?.updateEmotionState(it, EmotionOp.ADD.op)
                }
            }
            MessageOperate.COPY -> {
                // The toast appears only when the copy call reports true; the display text serves
                // as both copy arguments.
                if (message.toDisplayText().let { ViewUtils.copyToClipboard(it, it) }) {
                    ToastHelper.showToastResDuration(R.string.common_success, Toast.LENGTH_SHORT)
                }
            }
            else -> {}
        }
        // Runs for every operation, including ones with no action here.
        popup.hide()
    }
}
