/*
 * Blacklist list entry that wraps the info of one blacklisted user.
 */
package app.model2

import app.follow.UserBlacklistInfo

data class BlackListItemData(var userInfo: UserBlacklistInfo) : BlackListItem()
