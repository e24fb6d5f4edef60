package com.lanlatix.weparty.module.eldevia.data

import android.os.SystemClock
import app.media.data.SongInfo
import com.google.gson.annotations.SerializedName

/**
 * 抢麦游戏信息: the game state the server sends in the mic-grab room's seat info (as a JSON string):
 * the phase, how long it has left, the round, the song and its singer, the grab and the judgement.
 */
data class EldeViaGameInfo(
    @SerializedName("roomId")
    val roomId: Long? = null,
    @SerializedName("gameId")
    val gameId: String? = null,
    @SerializedName("gameState")
    val gameState: Int? = null,
    // ms the current phase still runs, counted from remoteTs
    @SerializedName("currentStateDuration")
    val currentStateDuration: Long? = null,
    @SerializedName("currentRound")
    val currentRound: Int? = null,
    @SerializedName("totalRound")
    val totalRound: Int? = null,
    @SerializedName("currentSongInfo")
    val currentSongInfo: SongInfo? = null,
    @SerializedName("currentSingerId")
    val currentSingerId: Long? = null,
    @SerializedName("currentSingerSingResult")
    val currentSingerSingResult: Int? = null,
    // the uid that won the grab of this round; null when nobody grabbed the mic
    @SerializedName("grabMicResult")
    val grabMicResult: Long? = null,
) {
    /** The server's time of this info and the local elapsed time it arrived at; not compared. */
    var remoteTs: Long? = null
    var localTs: Long? = null

    val gameStatus: EldeViaGameStatus? get() = EldeViaGameStatus.fromState(gameState)

    val songInfo: SongInfo? get() = currentSongInfo

    val singerUid: Long? get() = currentSingerId

    val totalCount: Int? get() = totalRound

    val grabbedCount: Int? get() = currentRound

    val evaluateResult: EldeViaEvaluateResult? get() = EldeViaEvaluateResult.fromResult(currentSingerSingResult)

    /** What is left of the current phase now, in ms: its duration less the time since it arrived. */
    val countdownMillis: Long
        get() {
            val duration = currentStateDuration ?: return 0L
            val passed = localTs?.let { SystemClock.elapsedRealtime() - it } ?: 0L
            return (duration - passed).coerceAtLeast(0L)
        }

    val grabCountdown: Long get() = countdownMillis

    val singCountdown: Long get() = countdownMillis

    /** Same server state (the arrival times aside). */
    fun isSameAs(other: EldeViaGameInfo): Boolean = this == other
}
