/*
 * Response payload carrying a token string under the JSON key "token".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class TokenRes(@SerializedName("token") val token: String)
