/*
 * Search list row for a region change, holding the region, the changed and total counts and an end
 * timestamp.
 */
package app.search2

import com.lanlatix.weparty.module.profile.data.RegionInfo
import com.lanlatix.weparty.module.profile.data.regionInfoEquals

data class SearchChangeRegionItemData(
    val data: RegionInfo,
    val changedNum: Int,
    val totalNum: Int,
    val endTs: Long,
) : SearchItemData() {
    /**
     * Identity uses only regionInfoEquals, so rows with new counts or endTs stay the same item.
     */
    override fun isSameItem(other: SearchItemData?): Boolean {
        return other != null && (other as? SearchChangeRegionItemData)?.let {
            data.regionInfoEquals(it.data)
        } ?: false
    }
}
