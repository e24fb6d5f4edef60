package com.lanlatix.weparty.module.message.match.constant

import app.common.data.ServerError

/**
 * 没有次数进行聊天匹配
 */
class ChatMatchNoChanceToMatch : ServerError()
