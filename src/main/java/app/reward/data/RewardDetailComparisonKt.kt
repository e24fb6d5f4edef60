package app.reward.data

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * Returns whether two given [RewardDetailData]s represent the same reward, comparing their
 * resource, amount, duration, effect time, package and url fields.
 */
fun RewardDetailData.isSameReward(other: RewardDetailData): Boolean {
    // Every field listed here must match. A field left out of this chain is ignored when deciding
    // that two rewards are the same.
    return rewardResourceType == other.rewardResourceType &&
            rewardResourceId == other.rewardResourceId &&
            rewardNum == other.rewardNum &&
            rewardDuration == other.rewardDuration &&
            rewardEffectTime == other.rewardEffectTime &&
            issueToPackage == other.issueToPackage &&
            carveUpNum == other.carveUpNum &&
            dynamicResourceUrl == other.dynamicResourceUrl &&
            rewardResourceName == other.rewardResourceName &&
            rewardResourceUrl == other.rewardResourceUrl &&
            num == other.num
}
