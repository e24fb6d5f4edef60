/*
 * Pairs a region with changed and total counts and an end timestamp.
 */
package app.placeholder

import com.lanlatix.weparty.module.profile.data.RegionInfo

data class ChangeRegionItemData(
    val data: RegionInfo,
    val changedNum: Int,
    val totalNum: Int,
    val endTs:Long
)
