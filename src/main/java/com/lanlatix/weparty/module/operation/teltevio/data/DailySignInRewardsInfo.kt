package com.lanlatix.weparty.module.operation.teltevio.data

import com.google.gson.annotations.SerializedName

/**
 * One day of the daily sign-in rewards (user/getDailySignInRewards). today and bigSurprise are not
 * sent by the server: SignInViewModel marks them on the list it holds.
 */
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
) {
    val isSignIn: Boolean
        get() = status == SignInStatus.SIGNED_IN.status
}
