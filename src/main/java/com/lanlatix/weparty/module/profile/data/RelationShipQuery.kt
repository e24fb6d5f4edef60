package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * Asks for the signed-in user's relations of one [RelationshipType] (its type value).
 */
data class RelationShipQuery(
    @SerializedName("type") val type: Int,
)
