package com.lanlatix.weparty.module.norvovo.data

import android.text.format.DateUtils
import app.compare.PkPackageInfos
import com.google.gson.annotations.SerializedName

/**
 * One betting PK (superpk/getPkInfo, getPkInfoList, getMyPkRecords): the owner who set it up and
 * the challenger (other), their scores and staked packages, its state, result and times.
 */
data class PKInfoData(
    @SerializedName("gameId") val gameId: String = "",
    @SerializedName("ownerId") val ownerId: String = "",
    @SerializedName("ownerUid") val ownerUid: Long = 0,
    @SerializedName("ownerImg") val ownerImg: String? = null,
    @SerializedName("ownerName") val ownerName: String? = null,
    @SerializedName("ownerScore") val ownerScore: Int = 0,
    @SerializedName("ownerPackages") val ownerPackages: List<PkPackageInfos>? = null,
    @SerializedName("otherId") val otherId: String = "",
    @SerializedName("otherUid") val otherUid: Long = 0,
    @SerializedName("otherImg") val otherImg: String? = null,
    @SerializedName("otherName") val otherName: String? = null,
    @SerializedName("otherScore") val otherScore: Int = 0,
    @SerializedName("otherPackages") val otherPackages: List<PkPackageInfos>? = null,
    /** The coins staked. */
    @SerializedName("pkBet") val pkBet: Long = 0,
    /** NorvoVoResult. */
    @SerializedName("pkResult") val pkResult: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("time") val time: Long = 0,
    /** Epoch ms. */
    @SerializedName("startTime") val startTime: Long = 0,
    /** Seconds left until the PK closes. */
    @SerializedName("closeLeftTime") val closeLeftTime: Long = 0,
) {
    /** The day (days since the epoch) the PK started, to group records by day. */
    val startTimeDay: Long get() = startTime / DateUtils.DAY_IN_MILLIS

    /** Whether anything is staked: coins or packages on either side. */
    fun hasBet(): Boolean = pkBet > 0 || !ownerPackages.isNullOrEmpty() || !otherPackages.isNullOrEmpty()
}
