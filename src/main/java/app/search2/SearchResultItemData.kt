package app.search2

import com.lanlatix.weparty.module.profile.data.SearchResultItem
import com.lanlatix.weparty.module.profile.data.searchRoomInfoEquals
import com.lanlatix.weparty.module.profile.data.userInfoEquals

data class SearchResultItemData(val data: SearchResultItem) : SearchItemData() {
    override fun isSameItem(other: SearchItemData?): Boolean {
        return other != null && (other as? SearchResultItemData)?.let {
            val roomInfo = data.roomInfo
            val userInfo = data.userInfo
            // Needs both room and user to match; if this item's roomInfo or userInfo is null it
            // never matches anything, itself included, so it is removed and re-inserted.
            data.roomId == it.data.roomId && roomInfo != null
                    && roomInfo.searchRoomInfoEquals(it.data.roomInfo)
                    && data.uid == it.data.uid && userInfo != null
                    && userInfo.userInfoEquals(it.data.userInfo)
        } ?: false
    }
}
