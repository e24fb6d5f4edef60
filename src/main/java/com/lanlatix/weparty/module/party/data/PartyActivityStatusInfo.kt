package com.lanlatix.weparty.module.party.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.party.data.PartyActivityConfigInfo
import kotlinx.parcelize.Parcelize

/**
 * One party activity as the party APIs return it: its config, its creator, how many subscribed
 * (and whether the current user did), the seconds left to its start, its room and that room's
 * online count, and its PartyActivityStatus. The edit and cover pages receive it as an extra.
 */
@Parcelize
data class PartyActivityStatusInfo(
    @SerializedName("activityId")
    val activityId: Long,
    @SerializedName("configInfo")
    val configInfo: PartyActivityConfigInfo,
    @SerializedName("creatorId")
    val creatorId: Long,
    @SerializedName("creatorUid")
    val creatorUid: Long,
    @SerializedName("creatorName")
    val creatorName: String,
    @SerializedName("creatorImgUrl")
    val creatorImgUrl: String,
    @SerializedName("creatorGender")
    val creatorGender: Int,
    @SerializedName("numSubscribed")
    val numSubscribed: Int,
    @SerializedName("leftSeconds")
    val leftSeconds: Long,
    @SerializedName("relatedRoomId")
    val relatedRoomId: Long,
    @SerializedName("roomOnline")
    val roomOnline: Int,
    @SerializedName("subscribed")
    var subscribed: Boolean,
    @SerializedName("activityStatus")
    val activityStatus: Int,
    @SerializedName("activityCanUpdate")
    val activityCanUpdate: Boolean = false,
) : Parcelable {

    /** The creator as a user, for the name view's colours. */
    fun toUserInfo(): UserInfo =
        UserInfo.createPlaceholder(creatorUid, creatorImgUrl).apply {
            name = creatorName
            gender = creatorGender
        }
}
