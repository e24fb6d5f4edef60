/*
 * Region result row wrapping a SearchResultItem; it matches only rows of this type, so a
 * SearchResultItemData with the same item counts as different.
 */
package app.search2

import com.lanlatix.weparty.module.profile.data.SearchResultItem
import com.lanlatix.weparty.module.profile.data.searchResultItemEquals

data class SearchRegionResultItemData(val data: SearchResultItem) : SearchItemData() {
    override fun isSameItem(other: SearchItemData?): Boolean {
        return other != null && (other as? SearchRegionResultItemData)?.let {
            data.searchResultItemEquals(it.data)
        } ?: false
    }
}
