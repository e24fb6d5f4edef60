/*
 * Contract for the chat message store that ChatMessageView frames listen to. It covers adding,
 * updating, clearing and reading messages, the saved input text and the @me popup state.
 */
package com.lanlatix.weparty.room.chat.manager

import android.text.Editable
import androidx.annotation.MainThread
import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import app.chat.message.ChatMessage
import app.room.notify.AtMeMessage
import app.chat.panel.ChatMessageView

/**
 * In ChatMessageManager, a true append flag (the default) adds messages without duplicate checks.
 * False filters by content, and deleteMessage adds a single message.
 */
interface ChatMessageManager2 : ActivityLifecycleListener<ChatMessageView> {
    /**
     * 添加消息
     */
    fun addMessages(messages: List<ChatMessage>, append: Boolean = true)

    /**
     * 清空消息
     */
    fun clearMessages()

    /**
     * 查询消息
     */
    suspend fun getMessages(): List<ChatMessage>

    /**
     * 删除消息
     */
    fun deleteMessage(message: ChatMessage)

    /**
     * 更新消息
     */
    fun updateMessage(message: ChatMessage)

    /**
     * 刷新消息
     */
    fun refreshMessages()

    /**
     * 设置输入框内容
     */
    @MainThread
    fun setInputText(text: Editable?)

    /**
     * 获得当前输入内容
     */
    @MainThread
    fun getInputText(): Editable?


    /**
     * 设置@目标uid
     */
    fun setAtUid(uid: Long?)

    /**
     * 获取@信息
     */
    @MainThread
    fun getInputBox(): AtMeMessage?
}
