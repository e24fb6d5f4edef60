/*
 * Gson-mapped information card settings; every field is nullable, so a key missing from the JSON
 * leaves that field null.
 */
package com.lanlatix.weparty.module.profile.decorate.data

import com.google.gson.annotations.SerializedName

data class RoomMemberInfoCardConfig(
    @SerializedName("subResourceUrl")
    val subResourceUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("scaleRatio")
    val scaleRatio: Float?
)
