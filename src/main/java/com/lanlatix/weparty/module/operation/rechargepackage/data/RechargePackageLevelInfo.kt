package com.lanlatix.weparty.module.operation.rechargepackage.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import kotlinx.parcelize.Parcelize

/**
 * One level of the first-recharge package: the price to pay, the value added on top, the rewards
 * it gives and whether the user has bought it already.
 */
@Parcelize
data class RechargePackageLevelInfo(
    @SerializedName("curPrice")
    val curPrice: Double = 0.0,
    @SerializedName("additionalPrice")
    val additionalPrice: Double = 0.0,
    @SerializedName("rewardList")
    val rewardList: List<RewardDetailData> = emptyList(),
    @SerializedName("isCompleted")
    val isCompleted: Boolean = false,
) : Parcelable
