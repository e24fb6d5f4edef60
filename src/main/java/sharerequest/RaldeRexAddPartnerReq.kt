/*
 * Gson request body carrying one private uid, serialized under the key uid.
 */
package sharerequest

import com.google.gson.annotations.SerializedName

data class RaldeRexAddPartnerReq(
    @SerializedName("uid") private val uid: Long,
)
