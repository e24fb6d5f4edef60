package com.lanlatix.weparty.room.chat.data

import app.common.data.ServerError

/**
 * 消息内容不合法
 */
class MessageContentInvalidError : ServerError()
