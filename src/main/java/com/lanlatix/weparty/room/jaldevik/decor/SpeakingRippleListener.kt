package com.lanlatix.weparty.room.jaldevik.decor

interface SpeakingRippleListener : DecorMarker {
    /**
     * True starts the ripple and false stops and hides it.
     */
    fun setSpeaking(value: Boolean)
    /**
     * Passing no argument sends null as the ripple URL.
     */
    fun setRippleUrl(url: String? = null)
}
