/*
 * Wraps one UserFollowingInfo record as a RelationItem case for relation lists.
 */
package app.follow

data class FollowItemData(val followInfo: UserFollowingInfo) : RelationItem()
