/*
 * Wraps fan records as list rows, built either from a fan list or from a single user profile. Any
 * two instances count as the same item, and contents compare only the uid, so a change to another
 * field, such as the name or url, is not reported as a content change.
 */
package com.lanlatix.weparty.couple.data

import app.follow.UserFanInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

data class LoveHouseFriendData(
    val userFansInfo: UserFanInfo,
): DiffItem {

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is LoveHouseFriendData
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        return if (newItem is LoveHouseFriendData) {
            return userFansInfo.uid == newItem.userFansInfo.uid
        } else {
            false
        }
    }

    companion object {
        /**
         * Keeps the input order with one row per fan, and returns a new empty list when the input
         * is empty.
         */
        fun fromFansList(fansList: List<UserFanInfo>): MutableList<LoveHouseFriendData> {
            val list = mutableListOf<LoveHouseFriendData>()
            fansList.forEach {
                list.add(LoveHouseFriendData(userFansInfo = it))
            }
            return list
        }

        /**
         * Always returns a single entry. The follow time and new-fan flag are fixed at -1 and 0, and the numeric uid
         * becomes a string.
         */
        fun fromUserInfo(userInfo: UserInfo): MutableList<LoveHouseFriendData> {
            val list = mutableListOf<LoveHouseFriendData>()
            list.add(
                LoveHouseFriendData(
                    UserFanInfo(
                        followTime = -1,
                        isNewFans = 0,
                        uid = userInfo.uid.toString(),
                        sid = userInfo.shortId,
                        name = userInfo.name,
                        url = userInfo.url
                    )
                )
            )
            return list
        }
    }
}
