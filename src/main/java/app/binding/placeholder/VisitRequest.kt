/*
 * Request body for the visit call; toString prints only the uid.
 */
package app.binding.placeholder

import com.google.gson.annotations.SerializedName

data class VisitRequest(
    @SerializedName("uid") val uid: Long
) {
    override fun toString(): String = "VisitReq(uid=$uid)"
}
