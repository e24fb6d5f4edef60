/*
 * Gson request body serialized as addCensorwords and impactOnPrivateMessage; the private fields
 * have no getters outside the class.
 */
package app.censor

import com.google.gson.annotations.SerializedName

data class UpdateSensitiveWordDataReq(
    @SerializedName("addCensorwords")
    private val word: List<String>,
    @SerializedName("impactOnPrivateMessage")
    private val impactOnPrivateMessage: Boolean
)
