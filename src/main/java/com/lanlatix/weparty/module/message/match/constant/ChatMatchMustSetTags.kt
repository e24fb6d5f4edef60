package com.lanlatix.weparty.module.message.match.constant

import app.common.data.ServerError

/**
 * 必须设置匹配标签，否则无法聊天匹配
 */
class ChatMatchMustSetTags : ServerError()
