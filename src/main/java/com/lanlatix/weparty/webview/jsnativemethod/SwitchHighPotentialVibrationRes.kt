/*
 * Gson reply carrying a single boolean under the key "open".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class SwitchHighPotentialVibrationRes(
    @SerializedName("open")
    val open: Boolean
)
