/*
 * Gson request body for uploading a custom emotion, with its resource type, animation type, image
 * URL and effect URL.
 */
package app.emotion

import com.google.gson.annotations.SerializedName

data class CustomEmotionUploadReq(@SerializedName("resourceType") val resourceType: String,
                                  @SerializedName("animType") val animType: Int,
                                  @SerializedName("url") val url: String,
                                  @SerializedName("effectUrl") val effectUrl: String)
