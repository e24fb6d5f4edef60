/*
 * Gson model of the temporary credentials from the token endpoint; the three key fields carry
 * @Must, the two expiry fields do not.
 */
package com.lanlatix.weparty.oss

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class FederationToken(
    @Must @SerializedName("accessKeyId")
    val accessKeyId: String,
    @Must @SerializedName("accessKeySecret")
    val accessKeySecret: String,
    @Must @SerializedName("securityToken")
    val securityToken: String,
    @SerializedName("expiration")
    val expiration: String,
    @SerializedName("expiredTs")
    val expiredTs: Long,
)
