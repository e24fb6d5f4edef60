/*
 * Pairs one family's rank entry with the board type it came from, for a rank list row.
 */
package com.lanlatix.weparty.family.home.rank

import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType

data class FamilyRankItemData(
  val rankInfo: FamilyRankInfo,
  val rankType: FamilyRankType
)
