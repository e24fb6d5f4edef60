/*
 * Carries an invitation payload for a uid and roomId with its reward list, read from JSON by Gson
 * through each SerializedName key and Parcelable for passing between components.
 */
package com.lanlatix.weparty.module.operation.invite.data

import android.os.Parcelable
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BigSupportInviteData(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>,
    @SerializedName("isInvitee")
    val isInvitee: Boolean
) : Parcelable
