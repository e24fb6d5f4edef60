/*
 * Gson-mapped gift payload holding a gift id, a gift count and a nullable url, with defaults of 0,
 * 0 and null.
 */
package app.message.body

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class GiftContent(

    @SerializedName("giftId")
    var giftId: Long = 0L,

    @SerializedName("giftCount")
    var giftCount: Int = 0,

    @SerializedName("url")
    @GsonNullable
    var url: String? = null

)
