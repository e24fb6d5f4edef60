/*
 * Request naming a relationship type and another user's id. The extraParam field is optional and
 * defaults to null.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class UserRelationShipReq(
    @SerializedName("type")
    val type: Int,
    @SerializedName("otherUid")
    val otherUid: Long,
    @GsonNullable
    @SerializedName("extraParam")
    val extraParam: String? = null
)
