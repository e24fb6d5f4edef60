package com.lanlatix.weparty.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * A message a Cocos game sends the app (onGameRecoverFail): the text the app shows the user.
 */
data class ZalvoVoMessage(
    @SerializedName("message")
    val message: String = "",
) {
    /** The message text, under the name the Ludo page reads. */
    val text: String get() = message
}
