/*
 * Gson-serialized response holding one boolean under the JSON key open.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class IsHighPotentialVibrationOpenRes(
    @SerializedName("open") val open: Boolean
)
