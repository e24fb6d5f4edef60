package com.lanlatix.weparty.module.operation.rechargepackage.data

import com.google.gson.annotations.SerializedName

/**
 * The first-recharge package (config/getFirstChargePackage): its levels, how many packages it
 * holds and the time left to buy it, in ms.
 */
data class RechargePackageResponse(
    @SerializedName("rewardList")
    val rewardList: List<RechargePackageLevelInfo> = emptyList(),
    @SerializedName("packageCount")
    val packageCount: Int = 0,
    @SerializedName("leftTime")
    val leftTime: Long = 0L,
)
