/*
 * Search row wrapping a RegionUserRes; it is the same item only as another row of this type whose
 * data passes regionUserResEquals.
 */
package app.search2

import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.regionUserResEquals

data class SearchRegionItemData(val data: RegionUserRes) : SearchItemData() {
    override fun isSameItem(other: SearchItemData?): Boolean {
        return other != null && (other as? SearchRegionItemData)?.let {
            data.regionUserResEquals(it.data)
        } ?: false
    }
}
