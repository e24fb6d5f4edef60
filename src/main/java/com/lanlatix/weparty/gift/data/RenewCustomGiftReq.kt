/*
 * Request body carrying a custom gift's resource id and the expire value to renew it with.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class RenewCustomGiftReq(
    @SerializedName("expire")
    private val expire: Long,
    @SerializedName("resourceId")
    private val resourceId: Long
)
