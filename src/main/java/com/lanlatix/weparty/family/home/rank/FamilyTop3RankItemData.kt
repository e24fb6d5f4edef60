/*
 * Row model for the top-three header, where list index 0 fills first place.
 */
package com.lanlatix.weparty.family.home.rank

import com.lanlatix.weparty.module.family.data.FamilyRankInfo

data class FamilyTop3RankItemData(val rankInfoList: List<FamilyRankInfo>)
