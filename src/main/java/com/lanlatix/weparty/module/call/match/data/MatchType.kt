package com.lanlatix.weparty.module.call.match.data

/** What a match request asks for (CallMatchReq.matchType). */
enum class MatchType(val type: Int) {
    VOICE_CHAT(1)
}
