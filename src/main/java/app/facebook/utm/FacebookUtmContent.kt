/*
 * Gson model of the encrypted deep-link envelope; only its source part is read when decrypting.
 */
package app.facebook.utm

import com.google.gson.annotations.SerializedName

data class FacebookUtmContent(
    @SerializedName("app") private val app: String,
    @SerializedName("t") private val t: String,
    @SerializedName("source") val source: FacebookUtmContentSource,
)
