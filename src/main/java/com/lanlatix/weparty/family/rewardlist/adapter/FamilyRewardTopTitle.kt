/*
 * Holds the heading text that FamilyRewardTitleViewBinder shows.
 */
package com.lanlatix.weparty.family.rewardlist.adapter

data class FamilyRewardTopTitle(val title: String)
