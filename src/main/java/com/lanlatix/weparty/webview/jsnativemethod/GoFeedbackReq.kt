/*
 * Request body for goFeedback, holding the feedback type as a string.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GoFeedbackReq(
    @SerializedName("type")
    val type: String
)
