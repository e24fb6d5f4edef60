package com.lanlatix.weparty.module.operation.teltevio.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One day of the daily sign-in rewards (user/getDailySignInRewards). today and bigSurprise are not
 * sent by the server: SignInViewModel marks them on the list it holds. Parcelable: the room list
 * hands the list to the sign-in dialog in its arguments (extra_reward_info).
 */
@Parcelize
data class DailySignInRewardsInfo(
        @SerializedName("dayType")
        val dayType: Int = 0,
        @SerializedName("rewardDesc")
        val rewardDesc: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("status")
        val status: Int = SignInStatus.UN_SIGNE_IN.status,
        var today: Boolean = false,
        var bigSurprise: Boolean = false,
) : Parcelable {
    val isSignIn: Boolean
        get() = status == SignInStatus.SIGNED_IN.status
}
