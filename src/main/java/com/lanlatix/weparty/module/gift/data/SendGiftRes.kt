/*
 * Gson reply of a gift send; every field may be null, fruitGiftSendRes staying raw JSON.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.JsonElement
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class SendGiftRes(
    @GsonNullable
    @SerializedName("protectVal")
    val protectVal: Long? = null,

    @GsonNullable
    @SerializedName("dynamicEntities")
    val dynamicEntities: List<GiftDynamicEntity>? = null,

    @GsonNullable
    @SerializedName("appLocalFruitGiftSendRes")
    var fruitGiftSendRes: JsonElement? = null,
)
