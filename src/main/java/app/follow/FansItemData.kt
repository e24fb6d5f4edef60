/*
 * Wraps one UserFanInfo record as a RelationItem case for relation lists.
 */
package app.follow

data class FansItemData(val fansInfo: UserFanInfo) : RelationItem()
