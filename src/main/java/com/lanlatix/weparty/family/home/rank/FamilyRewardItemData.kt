/*
 * Mutable holder for the reward list shown as one list row.
 */
package com.lanlatix.weparty.family.home.rank

data class FamilyRewardItemData(var familyRewardInfo: List<FamilyRewardItem>)
