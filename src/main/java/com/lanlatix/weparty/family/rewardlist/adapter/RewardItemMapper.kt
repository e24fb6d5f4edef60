/*
 * Converts a RewardDetailData into the FamilyRewardItem used by the reward grid. It copies the
 * image URL, name, type, dynamic resource URL and showExtra, and takes the description from
 * getCountDesc. Callers choose only the frame background, the description background and the text
 * colour.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.rank.FamilyRewardItem
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * By default the item gets the normal background, no description background (0) and white text;
 * showExtra is passed on unchanged.
 */
fun RewardDetailData.toRankItem(
    @DrawableRes rewardBgRes: Int = R.drawable.family_rank_reward_item_bg_normal,
    @DrawableRes rewardDescBg: Int = 0,
    @ColorInt rewardDescColor: Int = Color.WHITE
): FamilyRewardItem {
    // Every field except the three styling arguments is read from the receiver, so the same reward
    // always maps to the same content.
    return FamilyRewardItem(
        rewardImg = this.rewardResourceUrl,
        rewardName = this.rewardResourceName,
        rewardDesc = this.getCountDesc(),
        rewardBgRes = rewardBgRes,
        rewardDescBg = rewardDescBg,
        rewardDescColor = rewardDescColor,
        type = this.rewardResourceType,
        dynamicResourceUrl = this.dynamicResourceUrl,
        showExtra = this.showExtra
    )
}
