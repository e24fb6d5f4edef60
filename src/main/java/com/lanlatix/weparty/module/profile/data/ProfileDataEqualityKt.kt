/*
 * Null-safe comparisons for profile data types. Each one returns false when the argument is null
 * and compares only a chosen subset of fields, so it is not full structural equality.
 */
package com.lanlatix.weparty.module.profile.data

fun UserInfo.userInfoEquals(info: UserInfo?): Boolean {
    if (info == null) return false
    return this.uid == info.uid && this.url == info.url
            && this.name == info.name && this.gender == info.gender
}

fun RegionInfo.regionInfoEquals(info: RegionInfo?): Boolean {
    if (info == null) return false
    return this.hot == info.hot && this.index == info.index
            && this.mainRegion == info.mainRegion && this.region == info.region
}

/**
 * The region info lists are compared only by their size. Two results whose lists have the same
 * count but different entries are treated as equal.
 */
fun RegionUserRes.regionUserResEquals(res: RegionUserRes?): Boolean {
    if (res == null) return false
    return this.changedNum == res.changedNum && this.closeTs == res.closeTs
            && this.region == res.region && this.regionInfos.size == res.regionInfos.size
            && this.totalNum == res.totalNum
}

/**
 * The name, notice and picture URL are part of the comparison, so changing any of them makes the
 * items unequal.
 */
fun SearchRoomInfo.searchRoomInfoEquals(info: SearchRoomInfo?): Boolean {
    if (info == null) return false
    return this.roomId == info.roomId && this.owner == info.owner
            && this.name == info.name && this.notice == info.notice
            && this.picUrl == info.picUrl
}

fun SearchResultItem.searchResultItemEquals(item: SearchResultItem?): Boolean {
    if (item == null) return false
    return this.uid == item.uid && this.roomId == item.roomId
            && this.region == item.region && this.regionIndex == item.regionIndex
}
