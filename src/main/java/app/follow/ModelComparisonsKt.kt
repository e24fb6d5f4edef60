package app.follow

public fun FansItemData.areUsersEqual(otherItem: FansItemData): Boolean = fansInfo.areFullyEqual(otherItem.fansInfo)

public fun FollowItemData.areItemsEqual(otherItem: FollowItemData): Boolean = followInfo.areEntriesEqual(otherItem.followInfo)

/**
 * All five fields must match, so a change in isNewFans alone still makes the items unequal.
 */
public fun UserFanInfo.areFullyEqual(otherUserInfo: UserFanInfo): Boolean =
    followTime == otherUserInfo.followTime && isNewFans == otherUserInfo.isNewFans && name == otherUserInfo.name && uid == otherUserInfo.uid && url == otherUserInfo.url

/**
 * Same check as for fans but without isNew.
 */
public fun UserFollowingInfo.areEntriesEqual(otherEntry: UserFollowingInfo): Boolean =
    followTime == otherEntry.followTime && name == otherEntry.name && uid == otherEntry.uid && url == otherEntry.url
