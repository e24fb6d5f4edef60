/*
 * Implements ChatMatchService over a lazily created MatchApi. It caches the remaining match count,
 * the timeout and the query interval from the last successful getMatchConfig call, and pushes the
 * count to registered IndexListeners. The timeout and cooldown getters return 0 until
 * getMatchConfig has succeeded, so that call should come first. startMatching returns the
 * elapsed-realtime stamp it sent as the match id, which callers then pass to queryMatchResult and
 * queryMatchStatus. One process-wide instance is exposed through getChatMatchManager.
 */
package com.lanlatix.weparty.message.match.manager

import android.os.SystemClock
import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchReq
import app.chat.match.ChatMatchResult
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import app.match.api.MatchApi
import app.message.error2.mapServerError
import app.player.listener.IndexListener
import com.lanlatix.frame.data.collections.SyncList
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.weparty.module.profile.data.Gender

class ChatMatchManager constructor() : ChatMatchService {

    /**
     * Created on first use, so App.instance.networkService is only touched once a match call is
     * made.
     */
    private val chatMatchHttpService: Lazy<MatchApi> = lazy {
        App.instance.networkService.create(MatchApi::class.java)
    }

    private val listeners = SyncList<IndexListener>()

    private var remainMatchTimes = 0
    private var matchTimeoutMillis: Long = 0
    private var matchCooldownMillis: Long = 0

    override suspend fun getMatchConfig(): DataResource<ChatMatchConfig> {
        return when (val resp = getChatMatchHttpService().getMatchChance()) {
            is DataResource.Success -> {
                // Throws if a successful response carries no data payload.
                val config = resp.data.data!!
                with(config) {
                    remainMatchTimes = this.remainTimes
                    // Seconds from the server become milliseconds, for example timeoutSeconds 30
                    // gives 30000.
                    matchTimeoutMillis = this.timeoutSeconds * 1000L
                    matchCooldownMillis = this.queryIntervalSeconds * 1000L
                }
                notifyRemainMatchTimesChanged()
                DataResource.Success(config)
            }
            is DataResource.Failure -> {
                resp
            }
        }
    }

    override fun addListener(listener: IndexListener) {
        listeners.addIfAbsent(listener)
    }

    override fun getMatchCooldownMillis(): Long {
        return matchCooldownMillis
    }

    override suspend fun queryMatchStatus(matchId: Long): DataResource<ApiResponse<Any?>> {
        return getChatMatchHttpService().cancelMatching(
           ChatMatchReq(matchId)
        )
    }

    override fun getMatchTimeoutMillis():Long {
        return matchTimeoutMillis
    }


    override suspend fun queryMatchResult(matchId: Long): DataResource<ApiResponse<ChatMatchResult?>> {
        return getChatMatchHttpService().queryMatching(
              ChatMatchReq(matchId)
        )
    }

    override fun removeListener(listener: IndexListener) {
        listeners.remove(listener)
    }

    override suspend fun startMatching(gender: Gender): DataResource<Long> {
        // Monotonic time since boot goes into the first ChatMatchReq slot, the same slot the query
        // methods fill with matchId, and is returned as the match id.
        val startMatching = SystemClock.elapsedRealtime()
        return when(val resp=getChatMatchHttpService().addMatching(
            ChatMatchReq(startMatching,gender == Gender.FEMALE)
        )){
            is DataResource.Success -> {
                // The count is not decremented here; when it is positive, listeners just get the
                // cached value again.
                if (remainMatchTimes > 0) {
                    notifyRemainMatchTimesChanged()
                }
                DataResource.Success(startMatching)
            }
            is DataResource.Failure -> {
                // The error is mapped first so that ChatMatchNoChanceToMatch can be detected, and
                // the mapped error, not the raw one, is returned.
                val error=mapServerError(resp.error)

                //没有匹配次数
                if (error is ChatMatchNoChanceToMatch) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                DataResource.Failure(error)
            }
        }

    }

    private fun getChatMatchHttpService(): MatchApi {
        return chatMatchHttpService.value
    }

    private fun notifyRemainMatchTimesChanged() {
        listeners.forEach { it.onIndexChanged(remainMatchTimes) }
    }
}

/**
 * Kotlin's default synchronized lazy creates this single instance on the first getChatMatchManager
 * call.
 */
private val chatMatchManager = lazy { ChatMatchManager() }

fun getChatMatchManager(): ChatMatchService = chatMatchManager.value
