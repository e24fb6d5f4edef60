/*
 * Carries a backpack item sent in a room from one user to a list of receivers, along with the
 * preview and resource URLs, the count, the type and the scene.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys sender and receivers map to fromUid and toUidList; extraValue is declared in the
 * class body, so it is left out of equals, hashCode, copy and toString.
 */
data class SendBackpackItemNotify(
    @SerializedName("roomId")
    val roomId: Long,
    // 赠送用户
    @SerializedName("sender")
    val fromUid: Long,
    // 接收用户
    @SerializedName("receivers")
    val toUidList: List<Long>,
    @SerializedName("goodsId")
    val goodsId: Long,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @SerializedName("giftCount")
    val giftCount: Int,
    @SerializedName("goodsType")
    val goodsType: Int,
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String,
    @SerializedName("ringName")
    val ringName: String,
    @SerializedName("fromScene")
    val fromScene: Int
) {

    /**
     * 额外值
     */
    var extraValue: Long = 0
}
