package com.lanlatix.weparty.message.match.viewmodel

import androidx.lifecycle.LiveData

import app.chat.match.ChatMatchConfig
import app.common.data.Result2

interface ChatMatchViewModel2 {
    val remainTimesLive: LiveData<Int>

    /**
     * Each emission wraps a ChatMatchConfig in Result2.
     */
    val matchResultLive: LiveData<Result2<ChatMatchConfig>>


    /**
     * 取消匹配
     */
    fun cancelMatching()

    /**
     * Fetches the match config and posts it to [matchResultLive].
     */
    fun getChatMatchConfig()

}
