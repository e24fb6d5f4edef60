package com.lanlatix.weparty.operation.supersupporter.data

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/** The content of a "become super supporter" anchor message: the rewards the dialog shows. */
data class SuperSupporterRewardInfo(
    @SerializedName("rewards") val rewards: List<RewardDetailData> = emptyList(),
)
