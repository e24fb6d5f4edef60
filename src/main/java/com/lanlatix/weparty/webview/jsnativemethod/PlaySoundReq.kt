/*
 * Holds a sound request with an optional name and integer type and loop fields, whose constructor
 * defaults are null, 0 and 0.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class PlaySoundReq(
    @SerializedName("soundName")
    val soundName: String? = null,
    @SerializedName("soundType")
    val soundType: Int = 0,
    @SerializedName("loop")
    val loop: Int = 0,
)
