package com.lanlatix.weparty.room.chat.data

import app.common.data.ServerError

/**
 * 消息内容包含有竞争对手词语
 */
class MessageContentCompetitiveWordsError : ServerError()
