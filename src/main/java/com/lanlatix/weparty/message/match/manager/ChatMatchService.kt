/*
 * Declares the chat-match contract: fetch the config, start a match, and poll its result or status
 * by match id. It also exposes the timeout and poll interval in milliseconds, and lets listeners
 * be told the remaining match count.
 */
package com.lanlatix.weparty.message.match.manager

import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchResult
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.player.listener.IndexListener
import com.lanlatix.weparty.module.profile.data.Gender

interface ChatMatchService {
    /**
     * 获取聊天玩法配置
     */
    suspend fun getMatchConfig(): DataResource<ChatMatchConfig>

    /**
     * In ChatMatchManager, adding a listener that is already registered has no effect.
     */
    fun addListener(listener: IndexListener)

    fun removeListener(listener: IndexListener)

    /**
     * 开始匹配
     */
    suspend fun startMatching(gender: Gender):DataResource<Long>

    /**
     * 获取匹配结果
     */
    suspend fun queryMatchResult(matchId: Long): DataResource<ApiResponse<ChatMatchResult?>>

    /**
     * 查看匹配状态
     */
    suspend fun queryMatchStatus(matchId: Long): DataResource<ApiResponse<Any?>>

    /**
     * 获取匹配超时
     */
    fun getMatchTimeoutMillis():Long

    /**
     * 获取匹配状态的重试
     */
    fun getMatchCooldownMillis():Long
}
