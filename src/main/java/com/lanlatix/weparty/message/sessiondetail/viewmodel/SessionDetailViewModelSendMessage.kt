package com.lanlatix.weparty.message.sessiondetail.viewmodel

import app.message.body.MessageBody
import com.lanlatix.weparty.module.message.data.MessageType

/**
 * 发送消息
 * @param type 消息类型
 * @param content 消息内容
 * @param fromScene 消息来源场景
 * 流程：
 * 1. 根据消息类型调用不同处理逻辑：
 *    - IMAGE: 调用invokeSendTypedMessage处理图片消息
 *    - VIDEO: 调用invokeSendMessage处理视频消息
 *    - 其他: 创建MessageBody并调用invokePutMessage
 */
suspend fun SessionDetailViewModel.sendMessage(type: MessageType, content: String, fromScene: Int) {
    // IMAGE and VIDEO have their own helpers, and neither builds a MessageBody here.
    when (type) {
        MessageType.IMAGE -> {
            invokeSendTypedMessage(content, fromScene, type)
        }
        MessageType.VIDEO -> {
            invokeSendMessage(content, fromScene, type)
        }
        else -> {
            // Every other type sends content unchanged, tagged with the type's type and subType
            // codes.
            val body = MessageBody(
                type = type.type,
                content = content,
                subType = type.subType
            )
            invokePutMessage(body, fromScene)
        }
    }
}
