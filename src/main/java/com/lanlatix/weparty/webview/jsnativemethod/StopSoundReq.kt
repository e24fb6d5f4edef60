/*
 * Request payload naming a sound by "soundName", where the name is nullable and defaults to null.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class StopSoundReq(@SerializedName("soundName") val soundName: String? = null)
