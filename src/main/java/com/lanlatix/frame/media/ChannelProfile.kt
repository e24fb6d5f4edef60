package com.lanlatix.frame.media

/** Channel profile the voice engines run in; `profile` is the engines' own value (Agora's constants). */
enum class ChannelProfile(val profile: Int) {
    COMMUNICATION(0),
    LIVE_BROADCASTING(1),
}
