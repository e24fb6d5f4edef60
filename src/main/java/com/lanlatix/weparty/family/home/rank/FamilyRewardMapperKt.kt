/*
 * Maps a RewardDetailData into a FamilyRewardItem by copying its resource fields, and lets callers
 * override the background and description styling.
 */
package com.lanlatix.weparty.family.home.rank

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

internal fun RewardDetailData.fromRewardDetail(@DrawableRes rewardBgRes: Int = R.drawable.family_rank_reward_item_bg_normal, @DrawableRes rewardDescBg: Int = 0, @ColorInt rewardDescColor: Int = Color.WHITE): FamilyRewardItem {
    // animType is not passed, so it stays null, and the styling arguments default to the same
    // values as FamilyRewardItem's own defaults.
    return FamilyRewardItem(
        rewardImg = rewardResourceUrl,
        rewardName = rewardResourceName,
        rewardDesc = getCountDesc(),
        rewardBgRes = rewardBgRes,
        rewardDescBg = rewardDescBg,
        rewardDescColor = rewardDescColor,
        type = rewardResourceType,
        dynamicResourceUrl = dynamicResourceUrl,
        showExtra = showExtra
    )
}
