/*
 * Request body describing an uploaded custom gift by animation type, icon URL, package URL and
 * resource id; every field is nullable, and Gson by default leaves null fields out of the JSON.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class UploadCustomGiftReq(
    @SerializedName("animType")
    private val animType: Int?,
    @SerializedName("iconUrl")
    private val iconUrl: String?,
    @SerializedName("packageUrl")
    private val packageUrl: String?,
    @SerializedName("resourceId")
    private val resourceId: Long?
)
