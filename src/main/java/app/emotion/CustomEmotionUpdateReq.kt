/*
 * Gson request body for updating a custom emotion; each property is sent under the JSON key in its
 * annotation.
 */
package app.emotion

import com.google.gson.annotations.SerializedName

data class CustomEmotionUpdateReq(@SerializedName("emotionId") val emotionId: Int,
                                  @SerializedName("url") val url: String,
                                  @SerializedName("effectUrl") val effectUrl: String,
                                  @SerializedName("op") val op: Int)
