package com.lanlatix.weparty.room.chat.manager

/**
 * 消息管理器
 */
val chatMessageManager : ChatMessageManager2 by lazy { createChatMessageManager() }
