/*
 * Immutable display model for one reward entry, holding image, name, description, background and
 * description styling, plus type and animation fields.
 */
package com.lanlatix.weparty.family.home.rank

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lanlatix.weparty.family.R

/**
 * Only showExtra lacks a default, so every caller must pass it.
 */
data class FamilyRewardItem(
    val rewardImg: String? = null,
    val rewardName: String? = null,
    val rewardDesc: String? = null,
    @DrawableRes
    val rewardBgRes: Int = R.drawable.family_rank_reward_item_bg_normal,
    @DrawableRes
    val rewardDescBg: Int = 0,
    @ColorInt
    val rewardDescColor: Int = Color.WHITE,
    val type: Int? = null,
    val dynamicResourceUrl: String? = null,
    val animType: Int? = null,
    val showExtra: Int,
)
