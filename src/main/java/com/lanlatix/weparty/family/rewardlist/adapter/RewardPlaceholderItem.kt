package com.lanlatix.weparty.family.rewardlist.adapter

/**
 * 家族奖励列表占位
 */
object RewardPlaceholderItem
