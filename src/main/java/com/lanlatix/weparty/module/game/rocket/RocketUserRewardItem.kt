/*
 * A Gson-deserialized, parcelable ranking row for one rocket reward winner. userInfo is a body
 * property marked IgnoredOnParcel, so it is dropped when parceled and left out of equals and
 * hashCode.
 */
package com.lanlatix.weparty.module.game.rocket

import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class RocketUserRewardItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("coins") val coins: Long,
    @SerializedName("rewards") val rewards: List<RewardDetailData>,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
) : Parcelable {
    @IgnoredOnParcel
    var userInfo: UserInfo? = null

    /**
     * Reuses the cached userInfo when set, otherwise builds one from uid and avatar, then
     * overwrites its name in place.
     */
    fun toUserInfo() = (userInfo ?: UserInfo.create(
        uid = uid, url = avatar
    )).apply { name = this@RocketUserRewardItem.name }
}
