/*
 * Gson-mapped invite gift-package config holding the claimable and remaining package counts, a
 * refresh countdown and the reward list.
 */
package app.reward.model

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

/**
 * All fields are var, so callers can change a parsed instance in place.
 */
data class BigSupportInviteConfigRes(
    /* 可领取礼包数 */
    @SerializedName("packageNum")
    var packageNum: Int,

    /* 剩余礼包数 */
    @SerializedName("remainingPackageNum")
    var remainingPackageNum: Int,

    /* 下次刷新倒计时 */
    @SerializedName("refreshTime")
    var refreshTime: Int,

    //礼包列表数据
    @SerializedName("rewards")
    var rewards:List<RewardDetailData>
)
