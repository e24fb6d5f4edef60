package com.lanlatix.weparty.brilelio.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The guard treasure's global config: whether it runs, from which app version and user level, and
 * the box of each level.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BrileLioConfig(
    @SerializedName("enabled")
    val enabled: Boolean = false,
    @SerializedName("minVersionCode")
    val minVersionCode: Int = 0,
    @SerializedName("minLevel")
    val minLevel: Int = 0,
    @SerializedName("items")
    val items: List<BrileLioLevelConfig> = emptyList(),
)
