/*
 * Gson response for daily sign-in: whether the user has signed in, whether to show it, and the
 * rewards list. Every field is marked @Must and defaults to false or an empty list.
 */
package teltevio

import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class DailySignInRewardsRes(
        @Must
        @SerializedName("isSignIn")
        val isSignIn: Boolean = false,
        @Must
        @SerializedName("isShow")
        val isShow: Boolean = false,
        @Must
        @SerializedName("rewardsInfoList")
        val rewardsInfoList: ArrayList<DailySignInRewardsInfo> = arrayListOf(),
)
