package com.lanlatix.weparty.module.room.data

import com.google.gson.annotations.SerializedName

/**
 * A betting PK's result in the global room broadcast (BETTING_PK_NOTIFY's superPkInfo): both
 * sides' names and pictures and which side won (pkResult, the NorvoVoResult values).
 */
data class NorvoVoNotify(
    @SerializedName("ownerName")
    val ownerName: String? = null,
    @SerializedName("ownerImg")
    val ownerImg: String? = null,
    @SerializedName("otherName")
    val otherName: String? = null,
    @SerializedName("otherImg")
    val otherImg: String? = null,
    @SerializedName("pkResult")
    val pkResult: Int = 0,
)
