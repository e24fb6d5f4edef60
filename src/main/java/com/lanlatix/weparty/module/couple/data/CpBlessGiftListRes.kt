package com.lanlatix.weparty.module.couple.data

import androidx.annotation.Keep
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A bless gift sent to the couple (user/getCpBlessGiftList): the gift, how many, who sent it to
 * which partner, and when. The row shows the sender's avatar.
 */
@Keep
data class CpBlessGiftListRes(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("intimacyId")
    val intimacyId: String = "",
    @SerializedName("giftId")
    val giftId: Int = 0,
    @SerializedName("giftName")
    val giftName: String = "",
    @SerializedName("giftIcon")
    val giftIcon: String = "",
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("sendUid")
    val sendUid: Long = 0,
    @SerializedName("sendName")
    val sendName: String = "",
    @GsonNullable
    @SerializedName("sendIcon")
    val sendIcon: String? = null,
    @SerializedName("toUid")
    val toUid: Long = 0,
    @SerializedName("toName")
    val toName: String = "",
    @GsonNullable
    @SerializedName("toIcon")
    val toIcon: String? = null,
    @SerializedName("createTime")
    val createTime: Long = 0
) {
    val avatarUrl: String?
        get() = sendIcon

    /** The day the gift was sent, as yyyy-MM-dd. */
    fun YearStr2MonthStr(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(createTime))
}
