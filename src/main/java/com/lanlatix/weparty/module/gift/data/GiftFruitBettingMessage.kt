/*
 * Gson envelope with an int code defaulting to 0, a nullable message and a raw JsonElement
 * payload. The payload is left unparsed so its shape can vary.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.JsonElement
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GiftFruitBettingMessage(

    @SerializedName("code")
    var code: Int = 0,

    @GsonNullable
    @SerializedName("message")
    var message: String? = null,

    @GsonNullable
    @SerializedName("data")
    var data: JsonElement? = null,

)
