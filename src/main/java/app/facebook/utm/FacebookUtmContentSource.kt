/*
 * Hex-encoded AES-GCM ciphertext and nonce taken from the envelope's source object.
 */
package app.facebook.utm

import com.google.gson.annotations.SerializedName

data class FacebookUtmContentSource(
    @SerializedName("data") val data: String,
    @SerializedName("nonce") val nonce: String
)
