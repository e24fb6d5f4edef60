package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * A country the app already holds, by name and version, so the server sends only what changed.
 */
data class CountryCopy(
    @SerializedName("name") val name: String,
    @SerializedName("version") val version: Int,
)
