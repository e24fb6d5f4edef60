/*
 * Search result row keyed on room and user: identity needs equal roomId and uid plus matching room
 * and user details through their equality helpers.
 */
package app.search2

import com.lanlatix.weparty.module.profile.data.SearchResultItem
import com.lanlatix.weparty.module.profile.data.searchRoomInfoEquals
import com.lanlatix.weparty.module.profile.data.userInfoEquals

data class SearchResultItemData(val data: SearchResultItem) : SearchItemData() {
    override fun isSameItem(other: SearchItemData?): Boolean {
        // A row of any other subtype fails the cast and yields false.
        return other != null && (other as? SearchResultItemData)?.let {
            // Example: with equal roomId and uid, a null roomInfo here and a set one there gives
            // false.
            val roomInfo = data.roomInfo
            val userInfo = data.userInfo
            // Needs both room and user to match; a null roomInfo or userInfo matches only
            // another null one.
            data.roomId == it.data.roomId
                    && (if (roomInfo != null) roomInfo.searchRoomInfoEquals(it.data.roomInfo) else it.data.roomInfo == null)
                    && data.uid == it.data.uid
                    && (if (userInfo != null) userInfo.userInfoEquals(it.data.userInfo) else it.data.userInfo == null)
        } ?: false
    }
}
