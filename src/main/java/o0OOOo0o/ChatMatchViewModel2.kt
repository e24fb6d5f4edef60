package o0OOOo0o

import androidx.lifecycle.LiveData as o00000O0_2

import app.chat.match.ChatMatchConfig
import app.common.data.Result2

interface ChatMatchViewModel2 {
    val remainTimesLive: o00000O0_2<Int>

    /**
     * Each emission wraps a ChatMatchConfig in Result2.
     */
    val matchResultLive: o00000O0_2<Result2<ChatMatchConfig>>


    /**
     * 取消匹配
     */
    fun cancelMatching()

    /**
     * Fetches the match config and posts it to [matchResultLive].
     */
    fun getChatMatchConfig()

}
