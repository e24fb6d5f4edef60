package com.lanlatix.weparty.module.store.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One price of a good id: [discount] is the percent paid (100 = full price), [duration] how long it
 * is held. [selected] marks the price picked on the buy sheet (not sent by the server).
 */
@Parcelize
data class GoodIdPrice(
    @SerializedName("discountId")
    val discountId: Long = 0,
    @SerializedName("price")
    val price: Long = 0,
    @SerializedName("discount")
    val discount: Int = 100,
    @SerializedName("duration")
    val duration: Long = 0,
    var selected: Boolean = false,
) : Parcelable {
    val isSelected: Boolean get() = selected
}
