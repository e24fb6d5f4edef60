/*
 * Gson response holding one mutable totalNum count read from the JSON.
 */
package app.gift.wish

import com.google.gson.annotations.SerializedName

data class SendBriroNixRes(
    @SerializedName("totalNum")
    var totalNum: Int
)
